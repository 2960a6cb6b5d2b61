package app.deliver.confirm;

/**
 * Injects a DeliverScanConfirmationCodeFragment (TypedParcelFragment kind 4); the fragment component implements it.
 */
public interface OnSelectionListener
{
	void injectDeliverScanConfirmationCodeFragment( DeliverScanConfirmationCodeFragment view );
}
