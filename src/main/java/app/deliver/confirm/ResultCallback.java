package app.deliver.confirm;

/**
 * Callback that receives a CloseDoorToCompleteFragment as its result.
 */
public interface ResultCallback
{
	void onResult( CloseDoorToCompleteFragment result );
}
