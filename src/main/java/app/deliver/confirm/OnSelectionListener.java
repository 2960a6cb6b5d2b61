package app.deliver.confirm;

/**
 * Notified with the scan fragment when a selection is made.
 */
public interface OnSelectionListener
{
	void onSelected( DeliverScanConfirmationCodeFragment view );
}
