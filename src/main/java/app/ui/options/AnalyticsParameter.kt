/*
 * Lists analytics parameter keys, each paired with a fixed readable label. For example, PARCEL_ID
 * carries "Parcel Id", which differs from the enum name.
 */
package app.ui.options

enum class AnalyticsParameter(val label: String) {
    SCREEN("Screen"),
    PARCEL_ID("Parcel Id"),
    BOX_ID("Box Id"),
    SITE_ID("Site Id"),
    COMPANY_ID("Company Id"),
    DURATION("Duration"),
    LINK_TYPE("Link Type"),
    BOX_OPEN_METHOD("Box open method"),
    DELIVERY_FAIL_REASON("Delivery Fail Reason"),
    SUCCESS("Success"),
    QUERY_LENGTH("Query Length"),
    SORT_ORDER("Sort Order"),
}
