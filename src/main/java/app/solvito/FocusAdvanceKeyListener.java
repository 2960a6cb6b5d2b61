package app.solvito;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/** Moves focus to the other field when backspace is pressed while the field is blank. */
public final class FocusAdvanceKeyListener implements View.OnKeyListener {

  public final EditText current, next;

  public FocusAdvanceKeyListener(EditText editText, EditText editText2) {
    this.current = editText;
    this.next = editText2;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    EditText editText = this.current;
    View nextView = this.next;
    // Acts on key-down only, so one backspace press moves focus once; 67 is the delete key, and a
    // null next field is skipped.
    if (keyEvent.getAction() == 0 && 67 == keyCode && kotlin.text.StringsKt.isBlank(editText.getText().toString()) && nextView != null) {
      nextView.requestFocus();
    }
    // Returning false lets the key reach the field's normal handling.
    return false;
  }
}
