/*
 * Builds a UserCompany row object from its eleven decoded column values. As a Function11 it can be
 * passed wherever an eleven-argument mapper is expected, and CompanyQueries.createQuery calls it
 * with each cursor row.
 */
package db.company

import app.model.ServiceType
import app.model.UserPermission
import data.company.UserCompany
import me.direct4.data.main.model.response.InputValidationModel
import java.util.EnumSet

/**
 * The parameter order matches the table's column order and the cursor indexes in createQuery, so
 * adding a column means changing the type arguments, the parameters and that mapper together.
 */
object CompanyFactory : Function11<Int, String, String, String?, EnumSet<UserPermission>, Int, Int, ServiceType?, InputValidationModel, Boolean, Long, UserCompany> {
    override operator fun invoke(
        id: Int,
        name: String,
        roleName: String,
        logoImage: String?,
        allPermissions: EnumSet<UserPermission>,
        pickUpReservationTime: Int,
        deliveryReservationTime: Int,
        companyType: ServiceType?,
        inputValidationModel: InputValidationModel,
        parcelDataProviderEnabled: Boolean,
        companyFeatures: Long
    ) = UserCompany(
        id = id,
        name = name,
        roleName = roleName,
        logoImage = logoImage,
        allPermissions = allPermissions,
        pickUpReservationTime = pickUpReservationTime,
        deliveryReservationTime = deliveryReservationTime,
        companyType = companyType,
        inputValidationModel = inputValidationModel,
        parcelDataProviderEnabled = parcelDataProviderEnabled,
        companyFeatures = companyFeatures
    )
}
