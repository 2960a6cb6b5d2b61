/*
 * Dialog key listener that lets a bottom sheet fragment decide, through allowsBackNavigation,
 * whether a released back key is consumed.
 */
package app.hilt.base2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final BaseBottomSheetFragment fragment;

    public BackKeyListener(BaseBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true consumes the event; key-down events and all other keys return false, so the
     * dialog handles them.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        BaseBottomSheetFragment fragment = this.fragment;
        int state = BaseBottomSheetFragment.DEFAULT_STATE;
        // Only a released back key is handed to the fragment.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP))
            return fragment.allowsBackNavigation();
        else
            return false;
    }
}
