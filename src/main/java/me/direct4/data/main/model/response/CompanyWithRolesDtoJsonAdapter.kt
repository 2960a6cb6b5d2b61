/*
 * Reads and writes CompanyWithRolesDto JSON. fromJson gathers each key into a local and uses mask0
 * to record whether logoImage appeared. If it did, the primary constructor runs. If not, a
 * reflective constructor that takes the mask applies the declared default. id, name and roles must
 * be present and non-null, while the other four accept null or absence. The reflective constructor
 * is looked up once and cached in constructorRef. toJson writes all seven keys in declaration
 * order.
 */
package me.direct4.data.main.model.response

import app.model.ServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyWithRolesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyWithRolesDto>() {
    override fun toString() = "GeneratedJsonAdapter(CompanyWithRolesDto)"

    /**
     * Each name's position here is its branch number in fromJson; logoImage sits at index 2, which
     * is why bit 2 of mask0 tracks it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "name", "logoImage", "companyType", "settings", "inputValidationModel",
                    "roles")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "logoImage")

    private val companyTypeAdapter: JsonAdapter<ServiceType?> = moshi.adapter(ServiceType::class.java,
            emptySet(), "companyType")

    /**
     * Nested settings go through the adapter this Moshi instance supplies for CompanySettingDto,
     * so that type's required-field checks apply inside this object as well.
     */
    private val settingsAdapter: JsonAdapter<CompanySettingDto?> = moshi.adapter(CompanySettingDto::class.java,
            emptySet(), "settings")

    private val inputValidationModelAdapter: JsonAdapter<InputValidationModel?> = moshi.adapter(InputValidationModel::class.java,
            emptySet(), "inputValidationModel")

    /**
     * Types.newParameterizedType builds the List<CompanyRoleDto> type, so each array element is
     * parsed as a CompanyRoleDto.
     */
    private val rolesAdapter: JsonAdapter<List<CompanyRoleDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CompanyRoleDto::class.java), emptySet(), "roles")

    /**
     * Volatile makes a constructor cached by one thread visible to others; threads racing on the
     * first lookup may each fetch it, which only repeats the reflective work.
     */
    @Volatile
    private var constructorRef: Constructor<CompanyWithRolesDto>? = null

    override fun fromJson(reader: JsonReader): CompanyWithRolesDto {
        var id: Int? = null
        var name: String? = null
        var logoImage: String? = null
        var companyType: ServiceType? = null
        var settings: CompanySettingDto? = null
        var inputValidationModel: InputValidationModel? = null
        var roles: List<CompanyRoleDto>? = null
        // All bits start set, meaning every parameter with a default counts as absent until its
        // key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    logoImage = nullableStringAdapter.fromJson(reader)
                    // Clear bit 2: logoImage was present in the JSON.
                    mask0 = mask0 and 4.inv()
                }
                // companyType, settings and inputValidationModel stay null when their key is
                // missing or its value is null; no error is raised for them.
                3 -> companyType = companyTypeAdapter.fromJson(reader)
                4 -> settings = settingsAdapter.fromJson(reader)
                5 -> inputValidationModel = inputValidationModelAdapter.fromJson(reader)
                6 -> roles = rolesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roles",
                        "roles", reader)
            }
        }
        reader.endObject()
        // When logoImage was read, mask0 is -1 with bit 2 cleared, which is -5, equal to 4.inv(),
        // so the plain constructor runs; a mask still at -1 means the key never came.
        return if (mask0 == 4.inv()) {
            CompanyWithRolesDto(id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    logoImage = logoImage,
                    companyType = companyType,
                    settings = settings,
                    inputValidationModel = inputValidationModel,
                    roles = roles ?: throw Util.missingProperty("roles", "roles", reader)
            )
        } else {
            // logoImage was absent: use the synthetic constructor so its default applies.
            val localConstructor: Constructor<CompanyWithRolesDto> = this.constructorRef ?:
            CompanyWithRolesDto::class.java.getDeclaredConstructor(kotlin.Int::class.java,
                    kotlin.String::class.java, kotlin.String::class.java, ServiceType::class.java,
                    CompanySettingDto::class.java, InputValidationModel::class.java, List::class.java,
                    kotlin.Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is cached only after a successful lookup; its parameter list is
                // the seven properties, then the Int mask, then the marker type.
                this.constructorRef = it
            }
            // Required fields are checked as arguments are evaluated, so a missing id, name or
            // roles throws before newInstance; mask0 (-1 here) marks logoImage for its default and
            // the trailing null fills the marker slot.
            localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    logoImage,
                    companyType,
                    settings,
                    inputValidationModel,
                    roles ?: throw Util.missingProperty("roles", "roles", reader),
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CompanyWithRolesDto?) {
        // As in the other adapters, null input throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logoImage")
        // Whether null values such as a missing logoImage appear in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.logoImage)
        writer.name("companyType")
        companyTypeAdapter.toJson(writer, value_.companyType)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.name("inputValidationModel")
        inputValidationModelAdapter.toJson(writer, value_.inputValidationModel)
        writer.name("roles")
        rolesAdapter.toJson(writer, value_.roles)
        writer.endObject()
    }
}
