/*
 * A dialog click listener whose handler does nothing, whichever button is pressed.
 */
package onboarding.msisdn.flow;

import android.content.DialogInterface;


public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
