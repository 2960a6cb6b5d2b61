/*
 * Stores an InputValidationModel in a text column as Moshi JSON and reads it back.
 */
package app.data.local

import com.squareup.sqldelight.ColumnAdapter
import com.squareup.moshi.Moshi
import app.logging.AppLogger
import me.direct4.data.main.model.response.InputValidationModel

class InputValidationModelAdapter(moshi: Moshi) :
    ColumnAdapter<InputValidationModel, String> {

    private val jsonAdapter = moshi.adapter(InputValidationModel::class.java)

    override fun encode(value: InputValidationModel): String =
        jsonAdapter.toJson(value)

    override fun decode(value: String): InputValidationModel {
        // Decoding never throws: a null result becomes a default InputValidationModel, and any
        // parse exception is logged before the same default is returned.
        return try {
            jsonAdapter.fromJson(value) ?: InputValidationModel()

        } catch (ex: Exception) {
            AppLogger.d(ex)
            InputValidationModel()
        }
    }

}
