/*
 * Holds one company the user belongs to: its name, role, permission set, reservation times,
 * service type, input validation model and feature bits. The nested UserCompanyAdapters bundles
 * the column adapters that convert the permission set, service type and validation model to and
 * from String columns.
 */
package data.company

import app.data.local.EnumSetConverters
import app.data.local.InputValidationModelAdapter
import app.model.ServiceType
import app.model.UserPermission
import me.direct4.data.main.model.response.InputValidationModel
import java.util.EnumSet
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.EnumColumnAdapter

data class UserCompany(
    val id: Int,
    val name: String,
    val roleName: String,
    val logoImage: String?,
    val allPermissions: EnumSet<UserPermission>,
    val pickUpReservationTime: Int,
    val deliveryReservationTime: Int,
    val companyType: ServiceType?,
    val inputValidationModel: InputValidationModel,
    val parcelDataProviderEnabled: Boolean,
    val companyFeatures: Long
) {
    /**
     * trimMargin drops the blank first and last lines and everything up to each "|", so the result
     * reads "UserCompany [", then indented "  id: …" lines, then "]".
     */
    override fun toString(): String = (
        "\n  |UserCompany [" +
            "\n  |  id: $id" +
            "\n  |  name: $name" +
            "\n  |  roleName: $roleName" +
            "\n  |  logoImage: $logoImage" +
            "\n  |  allPermissions: $allPermissions" +
            "\n  |  pickUpReservationTime: $pickUpReservationTime" +
            "\n  |  deliveryReservationTime: $deliveryReservationTime" +
            "\n  |  companyType: $companyType" +
            "\n  |  inputValidationModel: $inputValidationModel" +
            "\n  |  parcelDataProviderEnabled: $parcelDataProviderEnabled" +
            "\n  |  companyFeatures: $companyFeatures" +
            "\n  |]\n  "
        ).trimMargin()

    class UserCompanyAdapters(
        companyTypeAdapter: EnumColumnAdapter<ServiceType>,
        inputValidationAdapter: InputValidationModelAdapter
    ) {
        // Unlike the other two adapters, this one is not passed in; it always uses the shared
        // EnumSetConverters instance.
        val permissionsAdapter: ColumnAdapter<EnumSet<UserPermission>, String> = EnumSetConverters.enumSetConverter
        val companyTypeAdapter: ColumnAdapter<ServiceType, String> = companyTypeAdapter
        val inputValidationAdapter: ColumnAdapter<InputValidationModel, String> = inputValidationAdapter
    }
}
