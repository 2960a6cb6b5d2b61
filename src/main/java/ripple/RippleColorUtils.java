/*
 * Derives ripple colors from a ColorStateList. Colors are looked up for state arrays built once at
 * class load, their alpha is doubled, and they are packed into a two-entry list in which selected
 * states win over all others. A separate check tests a state set, and a validator returns a
 * transparent list in place of null.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public final class RippleColorUtils {
    public static final int[] STATE_PRESSED;
    public static final int[] STATE_SELECTED;
    public static final int[] STATE_SELECTED_PRESSED;
    public static final int[] STATE_ENABLED_PRESSED;
    public static final String TAG = RippleColorUtils.class.getSimpleName();

    // Values are android.R.attr state ids (pressed, selected, enabled).
    static {
        int[] pressed = {16842919};
        STATE_PRESSED = pressed;
        int[] selectedPressed = {16842913, 16842919};
        STATE_SELECTED_PRESSED = selectedPressed;
        int[] selected = {16842913};
        STATE_SELECTED = selected;
        int[] enabledPressed = {16842910, 16842919};
        STATE_ENABLED_PRESSED = enabledPressed;
    }

    public static boolean isEnabledAndActive(int[] stateSet) {
        boolean enabledStateFound = false;
        boolean activeStateFound = false;
        // Order within the array does not matter; any position counts.
        for (int state : stateSet) {
            // 16842910 is the id also held in STATE_ENABLED_PRESSED.
            if (state == 16842910) {
                enabledStateFound = true;
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                activeStateFound = true;
            }
        }
        // Both must be present: an array holding only 16842919, or an empty array, gives false.
        return enabledStateFound && activeStateFound;
    }

    public static ColorStateList buildRippleColorStateList(ColorStateList rippleColor) {
        int[][] states = new int[2][];
        int[] colors = new int[2];
        // Selected comes first because a ColorStateList uses the first matching entry, and
        // StateSet.NOTHING would match every state if it came first.
        states[0] = STATE_SELECTED;
        // The selected entry takes the color that the source list gives for selected-plus-pressed.
        colors[0] = getRippleColorForState(rippleColor, STATE_SELECTED_PRESSED);
        int i = 0 + 1;
        states[i] = StateSet.NOTHING;
        // The fallback entry takes the color that the source list gives for pressed alone.
        colors[i] = getRippleColorForState(rippleColor, STATE_PRESSED);
        return new ColorStateList(states, colors);
    }

    public static int getRippleColorForState(ColorStateList rippleColor, int[] state) {
        // A null list gives color 0, so the result is fully transparent.
        int colorForState = rippleColor != null ? rippleColor.getColorForState(state, rippleColor.getDefaultColor()) : 0;
        // Alpha is doubled and capped at 255; for example, 64 becomes 128 and 200 becomes 255.
        int alpha = Math.min(Color.alpha(colorForState) * 2, 255);
        return ColorUtils.setAlphaComponent(colorForState, alpha);
    }

    public static ColorStateList validateRippleColor(ColorStateList rippleColor) {
        // Warns only on SDK 27 or lower, when the default color is fully transparent but the
        // enabled-and-pressed color is not.
        if (Build.VERSION.SDK_INT <= 27 && rippleColor != null && Color.alpha(rippleColor.getDefaultColor()) == 0 && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        // Never returns null; a null input becomes a list of color 0.
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(0);
    }
}
