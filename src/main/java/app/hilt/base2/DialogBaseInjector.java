/*
 * HiltBottomSheetBase casts its component to this to inject a BottomSheetHeightFragment.
 */
package app.hilt.base2;

public interface DialogBaseInjector  {


    abstract void injectBottomSheetBase(BottomSheetHeightFragment fragment);

}
