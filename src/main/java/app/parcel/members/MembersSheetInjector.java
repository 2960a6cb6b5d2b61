/*
 * Declares the one injection method the members filter sheet needs from the generated component.
 */
package app.parcel.members;

/**
 * The generated component is cast to this in BindingBottomSheet.injectIfNeeded to supply the
 * members filter sheet's dependencies.
 */
public interface MembersSheetInjector {
    void injectGaltaRenMembersSheet(GaltaRenMembersSheet sheet);
}
