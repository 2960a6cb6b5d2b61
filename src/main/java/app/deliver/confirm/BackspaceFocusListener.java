/*
 * On a Delete key-down in a blank field, moves focus to the EditText given as previous. It always
 * returns false, so the key event still goes on to the field's normal handling.
 */
package app.deliver.confirm;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BackspaceFocusListener implements View.OnKeyListener
{
	public final EditText editText;
	public final EditText previousView;

	@Override
	public final boolean onKey( View v, int keyCode, KeyEvent event )
	{
		final EditText editText = this.editText;
		final View previousView = this.previousView;
		DeliverEnterConfirmationCodeFragment.Companion companion = DeliverEnterConfirmationCodeFragment.Companion;
		Intrinsics.checkNotNullParameter( editText, "$editText" );
		if ( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL )
		{
			// Blank means empty or whitespace only. With a null previous view the key press
			// changes nothing here.
			if ( StringsKt.isBlank( editText.getText().toString() ) && previousView != null )
			{
				previousView.requestFocus();
			}
		}
		return false;
	}

	public BackspaceFocusListener( EditText editText, EditText view )
	{
		super();
		this.editText = editText;
		this.previousView = view;
	}
}
