/*
 * Edit text whose input connection turns a single-character backward delete from an input method
 * into DEL key events, so code that watches for the DEL key also sees those deletes. Every other
 * delete request passes to the wrapped connection unchanged.
 */
package me.direct4.business.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class BackspaceEditText extends AppCompatEditText {

    public BackspaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Every connection is wrapped; the wrapper forwards all calls except the single-character
        // delete.
        return new BackspaceInputConnection(ic);
    }

    public final class BackspaceInputConnection extends InputConnectionWrapper {

        public BackspaceInputConnection(InputConnection ic) {
            // true makes the wrapper mutable, so its target can later be replaced through
            // setTarget.
            super(ic, true);
        }

        // Turns a one-character backward delete into DEL key down and up events.
        @Override
        public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only the exact case (1, 0) is converted; (2, 0) or (1, 1) go to the wrapped
            // connection.
            if (beforeLength == 1 && afterLength == 0) {
                // && short-circuits, so if the down event is not accepted, the up event is not
                // sent and false is returned.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

    }
}
