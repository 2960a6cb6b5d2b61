/*
 * Scan result payload: a required tracking number plus optional delivery details and parcel info,
 * mapped from JSON.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ParcelScanContent(val trackingNumber: String,
                        val delivery: DeliveryDetailsExtDto?,
                        val parcelInfo: ParcelInfo?)
