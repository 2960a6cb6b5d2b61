/*
 * Reformats a phone number field as the user types by replaying its dialable characters through an
 * AsYouTypeFormatter for the default locale's country. beforeTextChanged and onTextChanged look
 * for edits that remove or insert separators and then switch formatting off. afterTextChanged
 * rebuilds the text and cursor unless formatting is off. The formatting flag marks the watcher's
 * own replacement so it is not handled again. selfEdit keeps formatting off until the field is
 * emptied.
 */
package phone;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public final class PhoneNumberFormatter implements TextWatcher {
    public boolean formatting;
    public boolean selfEdit;
    public AsYouTypeFormatter formatter;

    public PhoneNumberFormatter(PhoneNumberUtil phoneNumberMetadata) {
        String country = Locale.getDefault().getCountry();
        this.formatting = false;
        if (country != null) {
            this.formatter = phoneNumberMetadata.getAsYouTypeFormatter(country);
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final synchronized void afterTextChanged(Editable editable) {
        boolean stillStopped = false;
        // Once stopped, formatting resumes only after the field becomes empty; while any text
        // remains, the flag stays set.
        if (this.selfEdit) {
            if (editable.length() != 0) {
                stillStopped = true;
            }
            this.selfEdit = stillStopped;
            return;
        }
        if (this.formatting) {
            return;
        }
        // Index of the character just before the cursor; with the cursor at 0 it is -1 and matches
        // no index.
        int selectionEnd = Selection.getSelectionEnd(editable) - 1;
        AsYouTypeFormatter asYouTypeFormatter = this.formatter;
        asYouTypeFormatter.clear();
        int length = editable.length();
        char lastDigit = 0;
        boolean hasCursor = false;
        String result = null;
        // Feed every digit again, remembering the one at the cursor
        for (int index = 0; index < length; index++) {
            char charAt = editable.charAt(index);
            if (PhoneNumberUtils.isNonSeparator(charAt)) {
                // Each digit is held back and fed only when the next one appears. That way the
                // held digit can be fed with inputDigitAndRememberPosition if the cursor index was
                // passed after it. For "12|34" the cursor index is 1, so '2' is the remembered
                // digit.
                if (lastDigit != 0) {
                    if (hasCursor) {
                        result = this.formatter.inputDigitAndRememberPosition(lastDigit);
                    } else {
                        result = this.formatter.inputDigit(lastDigit);
                    }
                    hasCursor = false;
                }
                lastDigit = charAt;
            }
            if (index == selectionEnd) {
                hasCursor = true;
            }
        }
        // The last held digit is fed here; with no dialable characters, result stays null and the
        // text is left unchanged.
        if (lastDigit != 0) {
            if (hasCursor) {
                result = this.formatter.inputDigitAndRememberPosition(lastDigit);
            } else {
                result = this.formatter.inputDigit(lastDigit);
            }
        }
        if (result != null) {
            // The remembered digit mapped onto the formatted output
            int cursorPosition = this.formatter.getRememberedPosition();
            // Raising formatting around replace makes the watcher callbacks it triggers return at
            // once.
            this.formatting = true;
            editable.replace(0, editable.length(), result, 0, result.length());
            // The cursor is moved only when the field ended up holding exactly the formatted
            // string.
            if (result.equals(editable.toString())) {
                Selection.setSelection(editable, cursorPosition);
            }
            this.formatting = false;
        }
        PhoneNumberUtils.addTtsSpan(editable, 0, editable.length());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Fires when the range about to be removed or replaced holds a separator, such as deleting
        // the space in "555 1234". That turns formatting off and clears the formatter.
        if (this.formatting || this.selfEdit || count <= 0) {
            return;
        }
        int length = start + count;
        boolean hasSeparator = false;
        int index = start;
        while (true) {
            if (index >= length) {
                break;
            }
            if (!PhoneNumberUtils.isNonSeparator(charSequence.charAt(index))) {
                hasSeparator = true;
                break;
            }
            index++;
        }
        if (hasSeparator) {
            this.selfEdit = true;
            this.formatter.clear();
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The same test on the newly inserted characters, so typing or pasting a separator also
        // turns formatting off.
        if (this.formatting || this.selfEdit || count <= 0) {
            return;
        }
        int length = start + count;
        boolean hasSeparator = false;
        int index = start;
        while (true) {
            if (index >= length) {
                break;
            }
            if (!PhoneNumberUtils.isNonSeparator(charSequence.charAt(index))) {
                hasSeparator = true;
                break;
            }
            index++;
        }
        if (hasSeparator) {
            this.selfEdit = true;
            this.formatter.clear();
        }
    }
}
