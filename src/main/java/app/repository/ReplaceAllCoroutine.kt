/*
 * Replaces the cached company rows with a server list inside one database transaction. When asked,
 * it keeps the selected company's row even if the new list lacks it. Missing settings fall back to
 * defaults.
 */
package app.repository

import app.model.ValidationType
import data.company.UserCompany
import me.direct4.data.main.model.response.CompanyWithRolesDto
import me.direct4.data.main.model.response.InputValidationModel

fun UserCompaniesRepository.replaceAllCoroutine(
    checkSelected: Boolean,
    selectedCompany: UserCompany?,
    companies: List<CompanyWithRolesDto>
) {
    localDb.company.transaction {
        // For example, if company 7 is selected and the new list holds only 3 and 5, row 7
        // survives while every other row is deleted.
        if (checkSelected && selectedCompany != null && companies.none { it.id == selectedCompany.id }) {
            localDb.company.deleteExceptId(selectedCompany.id)
        } else {
            localDb.company.deleteAll()
        }
        for (c in companies) {
            val s = c.settings
            localDb.company.insert(
                c.id,
                c.name,
                c.roles.firstOrNull()?.roleName ?: "",
                c.logoImage,
                c.permissions,
                s?.pickUpReservationTime ?: 24,
                s?.deliveryReservationTime ?: 24,
                c.companyType,
                c.inputValidationModel ?: InputValidationModel(1, 140, ValidationType.NO_VALIDATION),
                s?.parcelDataProviderEnabled ?: false,
                s?.companyFeatures?.toLong() ?: 0L
            )
        }
    }
}
