package parcel.deliver.state

/**
 * A one-shot event of the deliver view model for its screen: navigation, dialogs, the token to
 * play.
 */
abstract class ParcelAction
