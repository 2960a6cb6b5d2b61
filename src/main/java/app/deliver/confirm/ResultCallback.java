package app.deliver.confirm;

/**
 * Injects a CloseDoorToCompleteFragment (TypedParcelFragment kind 2); the fragment component implements it.
 */
public interface ResultCallback
{
	void injectCloseDoorToCompleteFragment( CloseDoorToCompleteFragment result );
}
