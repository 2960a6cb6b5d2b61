/*
 * Defines the app's analytics events as subclasses of a sealed Event. Each carries a fixed name
 * and a map from AnalyticsParameter keys to values. Subclasses that take arguments fill the map
 * when they are built, turning ScreenName, VoiceTokenSource, DeliveryFailReason and SortOrder
 * values into their label strings, so the map holds only plain values. Events without arguments
 * are singleton objects with an empty map. Because the class is sealed, a when over Event can be
 * exhaustive, and every event type lives in this file.
 */
package app.analytics

import app.ui.options.AnalyticsParameter
import app.ui.options.AnalyticsParameter.BOX_ID
import app.ui.options.AnalyticsParameter.BOX_OPEN_METHOD
import app.ui.options.AnalyticsParameter.COMPANY_ID
import app.ui.options.AnalyticsParameter.DELIVERY_FAIL_REASON
import app.ui.options.AnalyticsParameter.DURATION
import app.ui.options.AnalyticsParameter.LINK_TYPE
import app.ui.options.AnalyticsParameter.PARCEL_ID
import app.ui.options.AnalyticsParameter.QUERY_LENGTH
import app.ui.options.AnalyticsParameter.SCREEN
import app.ui.options.AnalyticsParameter.SITE_ID
import app.ui.options.AnalyticsParameter.SORT_ORDER
import app.ui.options.AnalyticsParameter.SUCCESS
import app.ui.options.DeliveryFailReason
import app.ui.options.ScreenName
import app.ui.options.SortOrder
import app.ui.options.VoiceTokenSource

/**
 * Values are typed Any?, so a key can map to null. The map is a mutable HashMap, so code holding
 * an Event can add or change entries after it is built.
 */
sealed class Event constructor(
    val name: String,
    val properties: HashMap<AnalyticsParameter, Any?>
) {

    /**
     * Used by the objects below, which have no arguments; it gives each a new empty map, so
     * properties is never null even when an event records nothing.
     */
    constructor(name: String) : this(name, hashMapOf())

    class ScreenOpenedEvent(screen: ScreenName) : Event(
        name = "Screen Opened",
        properties = hashMapOf(
            SCREEN to screen.label
        )
    )

    /**
     * Shares its name with DeepLinkTrackingNumberEvent, so the two deep link kinds are told apart
     * only by the LINK_TYPE value, "Reset password" or "View Tracking Num".
     */
    class DeepLinkResetPasswordEvent : Event(
        name = "Deep Link Opened",
        properties = hashMapOf(
            LINK_TYPE to "Reset password",
        )
    )

    class DeepLinkTrackingNumberEvent : Event(
        name = "Deep Link Opened",
        properties = hashMapOf(
            LINK_TYPE to "View Tracking Num",
        )
    )

    class ParcelViewedEvent(parcelId: Int, screen: ScreenName) : Event(
        name = "Parcel Viewed",
        properties = hashMapOf(
            PARCEL_ID to parcelId,
            SCREEN to screen.label
        )
    )

    class SiteViewedEvent(siteId: Int, screen: ScreenName) : Event(
        name = "Site Viewed",
        properties = hashMapOf(
            SITE_ID to siteId,
            SCREEN to screen.label
        )
    )

    class ParcelCreatedEvent(siteId: Int, parcelId: Int) : Event(
        name = "Parcel Created",
        properties = hashMapOf(
            SITE_ID to siteId,
            PARCEL_ID to parcelId
        )
    )

    /**
     * parcelId is nullable but is put in the map even when null, so the PARCEL_ID key is always
     * present and may map to null; the open method is stored as the label of the VoiceTokenSource.
     */
    class OpeningBoxEvent(
        boxId: Int,
        parcelId: Int?,
        openMethod: VoiceTokenSource
    ) : Event(
        name = "Opening Box",
        properties = hashMapOf(
            BOX_ID to boxId,
            BOX_OPEN_METHOD to openMethod.label,
            PARCEL_ID to parcelId
        )
    )

    class ParcelDeliveryStartedEvent(
        screen: ScreenName,
        boxId: Int,
        parcelId: Int,
        siteId: Int
    ) : Event(
        name = "Parcel Delivery Started",
        properties = hashMapOf(
            SCREEN to screen.label,
            BOX_ID to boxId,
            PARCEL_ID to parcelId,
            SITE_ID to siteId
        )
    )

    class ParcelDeliveryInfoOverlayOpenedEvent(siteId: Int, parcelId: Int) : Event(
        name = "Parcel Delivery Info Overlay Opened",
        properties = hashMapOf(
            SITE_ID to siteId,
            PARCEL_ID to parcelId
        )
    )

    class ProofPhotoTakenEvent(siteId: Int, parcelId: Int) : Event(
        name = "Proof Photo Taken",
        properties = hashMapOf(
            SITE_ID to siteId,
            PARCEL_ID to parcelId
        )
    )

    /**
     * This event and the next two take the same arguments and build the same map, differing only
     * in name: the code was scanned, entered, or received over BLE. SUCCESS stores the Boolean
     * unchanged.
     */
    class ScannedConfirmationCodeEvent(
        parcelId: Int,
        siteId: Int,
        success: Boolean
    ) : Event(
        name ="Scanned Confirmation Code",
        properties = hashMapOf(
            SUCCESS to success,
            PARCEL_ID to parcelId,
            SITE_ID to siteId
        )
    )

    class EnteredConfirmationCodeEvent(
        parcelId: Int,
        siteId: Int,
        success: Boolean
    ) : Event(
        name ="Entered Confirmation Code",
        properties = hashMapOf(
            SUCCESS to success,
            PARCEL_ID to parcelId,
            SITE_ID to siteId
        )
    )

    class ReceivedConfirmationCodeBleEvent(
        parcelId: Int,
        siteId: Int,
        success: Boolean
    ) : Event(
        name ="Received Confirmation Code over BLE",
        properties = hashMapOf(
            SUCCESS to success,
            PARCEL_ID to parcelId,
            SITE_ID to siteId
        )
    )

    /**
     * BOX_OPEN_METHOD is a fixed string here rather than an argument, so every failed delivery
     * reports the same open method. No PARCEL_ID is recorded, and the reason is stored as its
     * label.
     */
    class ParcelDeliveryFailedEvent(
        duration: Int,
        siteId: Int,
        boxId: Int,
        reason: DeliveryFailReason
    ) : Event(
        name = "Parcel Delivery Failed",
        properties = hashMapOf(
            DURATION to duration,
            BOX_OPEN_METHOD to "Silent Voice Token",
            SITE_ID to siteId,
            BOX_ID to boxId,
            DELIVERY_FAIL_REASON to reason.label
        )
    )

    /**
     * Unlike the failed event, this one records PARCEL_ID and has no open method or reason;
     * duration is stored as the caller passes it, with no unit conversion.
     */
    class ParcelDeliveredEvent(
        duration: Int,
        siteId: Int,
        boxId: Int,
        parcelId: Int
    ) : Event(
        name = "Parcel Delivered",
        properties = hashMapOf(
            DURATION to duration,
            SITE_ID to siteId,
            BOX_ID to boxId,
            PARCEL_ID to parcelId
        )
    )

    class ParcelQuickActionsOpenedEvent(parcelId: Int, screen: ScreenName) : Event(
        name = "Parcel Quick Actions Opened",
        properties = hashMapOf(
            PARCEL_ID to parcelId,
            SCREEN to screen.label
        )
    )

    /**
     * Only the query length is kept, so a search for "abc" stores 3 and the text itself never
     * enters the map.
     */
    class SearchPerformedEvent(queryLength: Int, screen: ScreenName) : Event(
        name = "Search Performed",
        properties = hashMapOf(
            SCREEN to screen.label,
            QUERY_LENGTH to queryLength
        )
    )

    /**
     * Takes the narrower ScreenName.CustomScreen type and stores its customLabel, not label; the
     * reset and sort order events below do the same, so these three can only be built for custom
     * screens.
     */
    class FilterAppliedEvent(screen: ScreenName.CustomScreen) : Event(
        name = "Filter Applied",
        properties = hashMapOf(
            SCREEN to screen.customLabel
        )
    )

    class FilterResetToDefaultEvent(screen: ScreenName.CustomScreen) : Event(
        name = "Filter Reset To Default",
        properties = hashMapOf(
            SCREEN to screen.customLabel
        )
    )

    class SortOrderChangedEvent(
        sortOrder: SortOrder,
        screen: ScreenName.CustomScreen
    ) : Event(
        name = "Sort Order Changed",
        properties = hashMapOf(
            SORT_ORDER to sortOrder.label,
            SCREEN to screen.customLabel
        )
    )

    class CallRecipientEvent(siteId: Int, parcelId: Int) : Event(
        name = "Call Recipient",
        properties = hashMapOf(
            SITE_ID to siteId,
            PARCEL_ID to parcelId
        )
    )

    class NavigateToSiteEvent(parcelId: Int, siteId: Int) : Event(
        name = "Navigate To Site",
        properties = hashMapOf(
            PARCEL_ID to parcelId,
            SITE_ID to siteId
        )
    )

    class ChangedCompanyEvent(companyId: Int) : Event(
        name = "Changed Company",
        properties = hashMapOf(
            COMPANY_ID to companyId
        )
    )

    /**
     * Objects are singletons, so each event without arguments has one instance and one properties
     * map for the life of the process; anything written into that map stays for every later use.
     */
    object ChangedColorThemeEvent : Event(
        name = "Changed Color Theme"
    )

    object ChangedUserNameEvent : Event(
        name = "Changed User Name"
    )

    object ChangedUserEmailEvent : Event(
        name ="Changed User Email"
    )

    object AppOpenedEvent : Event(
        name = "App Opened"
    )

    object LanguageChangedEvent : Event(
        name = "Language Changed"
    )

    object CompleteRegistrationStartedEvent : Event(
        name = "Complete Registration Started"
    )

    object CompleteRegistrationFinishedEvent : Event(
        name = "Complete Registration Finished"
    )

    object LoggedInEvent : Event(
        name = "Logged In"
    )

    object LoggedOutEvent : Event(
        name = "Logged Out"
    )
}
