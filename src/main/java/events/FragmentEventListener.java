/*
 * Callback with one method that receives a ParcelSortBottomSheet as the event.
 */
package events;

public interface FragmentEventListener {
    void onEventReceived(ParcelSortBottomSheet event);
}
