/*
 * Holds the name, phone number and password of one test account, and Moshi generates its JSON
 * adapter.
 */
package me.direct4.business.data.dev

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestAccount(val name: String, val phoneNumber: String, val password: String)
