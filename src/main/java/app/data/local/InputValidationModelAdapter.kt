package app.data.local

import adapter.ValueAdapter
import com.squareup.moshi.Moshi
import logging.AppLogger
import me.direct4.data.main.model.response.InputValidationModel

internal class InputValidationModelAdapter(moshi: Moshi) :
    ValueAdapter<InputValidationModel, String> {

    private val jsonAdapter = moshi.adapter(InputValidationModel::class.java)

    override fun serialize(value: InputValidationModel): String =
        jsonAdapter.toJson(value)

    /**
     * Never throws: a JSON null or unparsable text falls back to a default InputValidationModel.
     */
    override fun deserialize(value: String): InputValidationModel {
        return try {
            jsonAdapter.fromJson(value) ?: InputValidationModel()

        } catch (ex: Exception) {
            AppLogger.d(ex)
            InputValidationModel()
        }
    }

}
