/*
 * Declares one method, attach, which receives a GaltaRenBottomSheet.
 */
package galtaren.action;

public interface PickerListener {
    void attach(final GaltaRenBottomSheet p0);
}
