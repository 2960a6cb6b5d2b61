/*
 * Reads and writes CompanyDto through Moshi, with one adapter per property looked up from the
 * Moshi instance at construction. fromJson collects each key into a nullable local and records in
 * an int mask whether logoImage appeared. If it did, the primary constructor is called directly.
 * If not, the Kotlin synthetic constructor that takes a mask and a marker is found by reflection,
 * cached in constructorRef and invoked, so that logoImage gets its declared default. toJson writes
 * all six keys in options order.
 */
package me.direct4.data.main.model.response

import app.model.ServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CompanyDto].
 *
 * When `logoImage` is absent from the JSON, the synthetic defaults
 * constructor of [CompanyDto] is looked up reflectively once and cached
 * in [constructorRef].
 */
class CompanyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyDto>() {

    /**
     * Cached reflective [Constructor] for [CompanyDto].
     */
    @Volatile
    var constructorRef: Constructor<CompanyDto>? = null

    // Order matches the indices returned by `selectName`.
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "logoImage",
        "companyType",
        "settings",
        "inputValidationModel",
    )

    val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    // Nullable.
    val logoImageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "logoImage")

    /**
     * companyType and settings have nullable adapters and no check, so both a null value and an
     * absent key are accepted.
     */
    val companyTypeAdapter: JsonAdapter<ServiceType?> =
        moshi.adapter(ServiceType::class.java, emptySet(), "companyType")

    val settingsAdapter: JsonAdapter<CompanySettingDto?> =
        moshi.adapter(CompanySettingDto::class.java, emptySet(), "settings")

    val inputValidationModelAdapter: JsonAdapter<InputValidationModel> =
        moshi.adapter(
            InputValidationModel::class.java,
            emptySet(),
            "inputValidationModel",
        )

    override fun fromJson(reader: JsonReader): CompanyDto {
        reader.beginObject()
        // The bit mask follows the Kotlin default-argument convention: bit 2 (0x4) stands for
        // logoImage, the third constructor parameter, and all bits start set, meaning use
        // defaults.
        var mask = -1

        var id: Int? = null
        var name: String? = null
        var logoImage: String? = null
        var companyType: ServiceType? = null
        var settings: CompanySettingDto? = null
        var inputValidationModel: InputValidationModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails here; absence is checked
                    // after the loop.
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    }
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    }
                }
                2 -> {
                    logoImage = logoImageAdapter.fromJson(reader)
                    // Clears bit 2 even when the value is JSON null, so an explicit null replaces
                    // the default; for example, -1 and 0x4.inv() gives -5, which equals 0x4.inv().
                    mask = mask and 0x00000004.inv()
                }
                3 -> companyType = companyTypeAdapter.fromJson(reader)
                4 -> settings = settingsAdapter.fromJson(reader)
                5 -> {
                    inputValidationModel =
                        inputValidationModelAdapter.fromJson(reader)
                    if (inputValidationModel == null) {
                        throw Util.unexpectedNull(
                            "inputValidationModel",
                            "inputValidationModel",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()

        // logoImage was present, so no default is needed: call the constructor directly.
        if (mask == 0x00000004.inv()) {
            // On the direct path the required keys are checked here; the reflective path checks
            // the same three as constructor arguments.
            if (id == null) {
                throw Util.missingProperty(
                    "id",
                    "id",
                    reader,
                )
            }
            if (name == null) {
                throw Util.missingProperty(
                    "name",
                    "name",
                    reader,
                )
            }
            if (inputValidationModel == null) {
                throw Util.missingProperty(
                    "inputValidationModel",
                    "inputValidationModel",
                    reader,
                )
            }
            // logoImage may still be null here when the JSON gave an explicit null.
            return CompanyDto(
                id = id,
                name = name,
                logoImage = logoImage,
                companyType = companyType,
                settings = settings,
                inputValidationModel = inputValidationModel,
            )
        }

        // logoImage was absent: use the synthetic constructor so its default applies.
        var localConstructor = constructorRef
        // The lookup happens on the first fromJson whose input lacks logoImage; the parameter list
        // is the six property types, then the Int mask, then Moshi's constructor marker class.
        if (localConstructor == null) {
            localConstructor = CompanyDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ServiceType::class.java,
                CompanySettingDto::class.java,
                InputValidationModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            // The volatile field publishes the constructor to other threads; concurrent first
            // calls may each perform the lookup before one of them stores it.
            constructorRef = localConstructor
        }
        // The three elvis checks run as arguments before the constructor is invoked, so a missing
        // key surfaces as missingProperty rather than inside a reflective wrapper. mask is -1 on
        // this path, so logoImage takes its default, and null fills the marker slot.
        return localConstructor!!.newInstance(
            id
                ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader,
                ),
            name
                ?: throw Util.missingProperty(
                    "name",
                    "name",
                    reader,
                ),
            logoImage,
            companyType,
            settings,
            inputValidationModel
                ?: throw Util.missingProperty(
                    "inputValidationModel",
                    "inputValidationModel",
                    reader,
                ),
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: CompanyDto?) {
        // Writing a null CompanyDto needs the nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All six keys are written, logoImage included even when null; the writer's serializeNulls
        // setting governs how null entries appear.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("logoImage")
        logoImageAdapter.toJson(writer, value.logoImage)
        writer.name("companyType")
        companyTypeAdapter.toJson(writer, value.companyType)
        writer.name("settings")
        settingsAdapter.toJson(writer, value.settings)
        writer.name("inputValidationModel")
        inputValidationModelAdapter.toJson(writer, value.inputValidationModel)
        writer.endObject()
    }

    /**
     * Names the handled type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CompanyDto)"
}
