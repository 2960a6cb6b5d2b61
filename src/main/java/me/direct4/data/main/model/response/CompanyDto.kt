/*
 * Company record read by CompanyDtoJsonAdapter; logoImage is the one parameter with a default, and
 * that adapter applies it when the key is absent.
 */
package me.direct4.data.main.model.response

import app.model.ServiceType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyDto(
    val id: Int,
    val name: String,
    val logoImage: String? = null,
    val companyType: ServiceType?,
    val settings: CompanySettingDto?,
    val inputValidationModel: InputValidationModel,

)
