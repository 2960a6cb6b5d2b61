/*
 * Defines the app's screen names as a closed hierarchy. Fixed screens are singleton objects with a
 * constant label, while CustomScreen instances carry a caller-supplied one. Every subtype hands
 * its label to the base constructor, so readers take the text from label whichever subtype they
 * hold. Because the class is sealed, a when over ScreenName is exhaustive only if it handles
 * CustomScreen as well as every object. A new fixed screen is added as another object with its
 * label literal.
 */
package app.ui.options

/**
 * label is open so that CustomScreen can redeclare it as its own constructor property. The objects
 * just pass a literal here.
 */
sealed class ScreenName(open val label: String) {
    /**
     * A plain class rather than an object or data class, so each instance is distinct. Two
     * CustomScreen values with the same label are not equal under ==, because equals falls back to
     * identity.
     */
    class CustomScreen(
        override val label: String
    ) : ScreenName(label) {
        /**
         * Returns exactly the same string as label, with nothing added or changed.
         */
        val customLabel: String get() = label
    }

    /**
     * Login, registration, password-reset and app-wide picker screens. In every object of this
     * class, a name ending in ModalScreen has a label ending in "Modal", and no object's label
     * contains the word "Screen".
     */
    object LogInScreen : ScreenName("Log In")
    object AppDescriptionModalScreen : ScreenName("App Description Modal")
    object EnterPasswordScreen : ScreenName("Enter Password")
    object RegistrationOtpScreen : ScreenName("Registration Otp")
    object RegistrationSetPasswordScreen : ScreenName("Registration Set Password")
    object PasswordResetMethodScreen : ScreenName("Password Reset Method")
    object CheckPasswordResetLinkScreen : ScreenName("Check Password Reset Link")
    object ResetPasswordScreen : ScreenName("Reset Password")
    object LanguagePickerModalScreen : ScreenName("Language Picker Modal")
    object CountryCodePickerModalScreen : ScreenName("Country Code Picker Modal")
    object ThemePickerModalScreen : ScreenName("Theme Picker Modal")
    object MyCompaniesPickerModalScreen : ScreenName("My Companies Picker Modal")

    /**
     * Dashboard tabs and searches, followed by list screens and their filter modals.
     */
    object DashboardParcelsScreen : ScreenName("Dashboard Parcels")
    object DashboardProfileScreen : ScreenName("Dashboard Profile")
    object DashboardParcelsSearchScreen : ScreenName("Dashboard Parcels Search")
    object DashboardSitesSearchScreen : ScreenName("Dashboard Sites Search")
    /**
     * The label differs from the object name and reads "Parcel History". The four filter modals
     * below use that same text as the prefix of their labels.
     */
    object GardaTixScreen : ScreenName("Parcel History")
    object GardaTixFiltersOverviewModalScreen : ScreenName("Parcel History Filters Overview Modal")
    object GardaTixFiltersDateModalScreen : ScreenName("Parcel History Filters Date Modal")
    object GardaTixFiltersStatusModalScreen : ScreenName("Parcel History Filters Status Modal")
    object GardaTixFiltersTypeModalScreen : ScreenName("Parcel History Filters Type Modal")
    object GardaTixFiltersEmployeeModalScreen : ScreenName("Parcel History Filters Employee Modal")
    object UpForGrabsScreen : ScreenName("Up For Grabs")
    object UpForGrabsFiltersOverviewModalScreen : ScreenName("Up For Grabs Filters Overview Modal")
    object UpForGrabsFiltersLocationModalScreen : ScreenName("Up For Grabs Filters Location Modal")
    object UpForGrabsFiltersTypeModalScreen : ScreenName("Up For Grabs Filters Type Modal")
    object DashboardParcelFiltersOverviewModalScreen : ScreenName("Dashboard Parcel Filters Overview Modal")
    object DashboardParcelFiltersStatusModalScreen : ScreenName("Dashboard Parcel Filters Status Modal")
    object DashboardParcelFiltersLocationModalScreen : ScreenName("Dashboard Parcel Filters Location Modal")
    object DashboardParcelFiltersTypeModalScreen : ScreenName("Dashboard Parcel Filters Type Modal")
    object DashboardParcelFiltersEmployeesModalScreen : ScreenName("Dashboard Parcel Filters Employees Modal")
    /**
     * The labels for this group begin with add-new-parcel wording rather than echoing the object
     * names, so match these screens by object and not by label text.
     */
    object ObvaZaStepOneScreen : ScreenName("Add new parcel Step One")
    object ObvaZaStepTwoScreen : ScreenName("Add new parcel Step Two")
    object ObvaZaLocationsListModalScreen : ScreenName("Add New Parcel Locations List Modal")
    object ObvaZaAvailableSpacesModalScreen : ScreenName("Add New Parcel Available Spaces Modal")
    object ObvaZaScanSpaceModalScreen : ScreenName("Add New Parcel Scan Space Modal")
    object ObvaZaEnterDBoxIdModalScreen : ScreenName("Add New Parcel Enter D-Box Id Modal")
    object ObvaZaEmployeeListModalScreen : ScreenName("Add New Parcel Employee List Modal")
    /**
     * Parcel action screens and parcel-details screens.
     */
    object ParcelQuickActionsModalScreen : ScreenName("Parcel Quick Actions Modal")
    /**
     * The label differs from the object name and reads "Parcel Change Reservation Time".
     */
    object ParcelSyveRelScreen : ScreenName("Parcel Change Reservation Time")
    object ParcelAssignScreen : ScreenName("Parcel Assign")
    object ParcelReassignScreen : ScreenName("Parcel Reassign")
    object ParcelArrangePickupScreen : ScreenName("Parcel Arrange Pickup")
    object ParcelCancelReasonModalScreen : ScreenName("Parcel Cancel Reason Modal")
    object ParcelCancelConfirmationModalScreen : ScreenName("Parcel Cancel Confirmation Modal")
    object ParcelDetailsScreen : ScreenName("Parcel Details")
    object ParcelDetailsHistoryScreen : ScreenName("Parcel Details History")
    object ParcelDetailsLocationDetailsModalScreen : ScreenName("Parcel Details Location Details Modal")
    object ParcelDetailsAssignListScreen : ScreenName("Parcel Details Assign List")
    object ParcelDetailsPhotoProofModalScreen : ScreenName("Parcel Details Photo Proof Modal")
    /**
     * Screens for delivering a parcel into a space, covering token playback, proof, confirmation
     * codes, exit and failure.
     */
    object DeliverParcelPositionScreen : ScreenName("Deliver Parcel Position")
    object DeliverOpenInstructionsModalScreen : ScreenName("Deliver Open Instructions Modal")
    object DeliverPlayingTokenScreen : ScreenName("Deliver Playing Token")
    object DeliverParcelInsideConfirmationScreen : ScreenName("Deliver Parcel Inside Confirmation")
    object DeliverFailedReasonScreen : ScreenName("Deliver Failed Reason")
    /**
     * The label differs from the object name and reads "Deliver Alternative Location".
     */
    object DeliverSyneRexScreen : ScreenName("Deliver Alternative Location")
    object DeliverCancelDeliveryScreen : ScreenName("Deliver Cancel Delivery")
    object DeliverTryAnotherSpaceModalScreen : ScreenName("Deliver Try Another Space Modal")
    object DeliverCheckBoxLightModalScreen : ScreenName("Deliver Check Box Light Modal")
    object DeliverTakeProofScreen : ScreenName("Deliver Take Proof")
    object DeliverScanConfirmationCodeScreen : ScreenName("Deliver Scan Confirmation Code")
    object DeliverEnterConfirmationCodeScreen : ScreenName("Deliver Enter Confirmation Code")
    object DeliverConfirmationTimeExpiredScreen : ScreenName("Deliver Confirmation Time Expired")
    object DeliverExitConfirmationScreen : ScreenName("Deliver Exit Confirmation")
    object DeliverFailedLoadingTokenModalScreen : ScreenName("Deliver Failed Loading Token Modal")
    object DeliverFailedOpeningSpaceErrorScreen : ScreenName("Deliver Failed Opening Space Error")
    /**
     * Device-permission screens and space-update screens. The abbreviation in the object names
     * appears unchanged in their labels.
     */
    object OpenSpaceGrantDevicePermissionsScreen : ScreenName("Open Space Grant Device Permissions")
    object UpdateSpaceDescriptionScreen : ScreenName("Update Space Description")
    object UpdateSpaceGrantDevicePermissionsScreen : ScreenName("Update Space Grant Device Permissions")
    object UpdateSpaceFailedFindingOverBTScreen : ScreenName("Update Space Failed Finding Over BT")
    object UpdateSpacePlayMaintenanceTokenScreen : ScreenName("Update Space Play Maintenance Token")
    object UpdateSpaceFailedLoadingTokenModalScreen : ScreenName("Update Space Failed Loading Token Modal")
    object UpdateSpaceExitConfirmationScreen : ScreenName("Update Space Exit Confirmation")
    /**
     * User profile editing and account deletion screens.
     */
    object UserProfileNameScreen : ScreenName("User Profile Name")
    object UserProfileEmailScreen : ScreenName("User Profile Email")
    object UserProfileAccountAndPrivacyScreen : ScreenName("User Profile Account And Privacy")
    object UserProfileDeleteAccountModalScreen : ScreenName("User Profile Delete Account Modal")

    /**
     * Scan and manual-input modals, whose labels begin with "Magic".
     */
    object MagicScanModalScreen : ScreenName("Magic Scan Modal")
    object MagicManualInputModalScreen : ScreenName("Magic Manual Input Modal")

    /**
     * Site details and site and space management screens.
     */
    object SiteDetailsScreen : ScreenName("Site Details")
    object AddSiteScreen : ScreenName("Add Site")
    object SiteSpacesScreen : ScreenName("Site Spaces")
    object SpaceActionsModalScreen : ScreenName("Space Actions Modal")
}
