package app.deliver.confirm;

/**
 * Notified with the entry-code fragment whose data changed.
 */
public interface OnDataChangedListener
{
	void onDataChanged( DeliverEnterConfirmationCodeFragment view1);
}
