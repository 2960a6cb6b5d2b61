package app.deliver.confirm;

/**
 * Injects a DeliverEnterConfirmationCodeFragment (TypedParcelFragment kind 3); the fragment component implements it.
 */
public interface OnDataChangedListener
{
	void injectDeliverEnterConfirmationCodeFragment( DeliverEnterConfirmationCodeFragment view1);
}
