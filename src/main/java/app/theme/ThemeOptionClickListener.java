/*
 * Handles a tap on one theme row of the profile theme sheet. It checks that row's radio button and
 * unchecks every other row in the shared list. Then, after a motion-duration delay, it hands a
 * ThemeSelectionRunnable three things: whether the row was unchecked before the tap, the sheet,
 * and the encoded theme. Rows are matched by comparing each binding in the list with the tapped
 * one.
 */
package app.theme;

import android.view.View;

import app.binding.ThemeItemBinding;

import app.camera.EnumLabels;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.direct4.business.R;

public final class ThemeOptionClickListener implements View.OnClickListener {
    public final ThemeItemBinding itemBinding;
    public final List itemsList;
    public final ProfileThemeSheet owner;
    public final int theme;

    @Override
    public final void onClick(View view) {
        ThemeItemBinding binding = itemBinding;
        List items = itemsList; ProfileThemeSheet sheet = owner; int selectedTheme = theme;
        ProfileThemeSheet.Companion companion = ProfileThemeSheet.Companion;
        Intrinsics.checkNotNullParameter(binding, "$itemBinding");
        Intrinsics.checkNotNullParameter(items, "$itemsList");
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        EnumLabels.requireNonNull(selectedTheme, "$theme");
        // Read before the loop below changes any button, so it records whether this tap picked a
        // different theme; tapping the row that is already checked gives false, and the runnable
        // then only dismisses the sheet.
        boolean wasUnchecked = !binding.radioButton.isChecked() ? true : false;
        // Only the clicked item stays checked
        Iterator iterator = items.iterator(); while(iterator.hasNext()) { Object item = iterator.next();
            ((ThemeItemBinding)item).radioButton.setChecked(Intrinsics.areEqual(item, binding)); }
        // The delay is the material long motion duration read from resources on each click, so the
        // radio-button change is visible before the runnable acts on the sheet.
        binding.radioButton.postDelayed(new ThemeSelectionRunnable(wasUnchecked, sheet, selectedTheme), (long)sheet.getResources().getInteger(R.integer.material_motion_duration_long_1));
    }

    /**
     * All four values are captured when the row is bound; itemsList must hold the bindings of
     * every row, or rows left out keep their old checked state.
     */
    public ThemeOptionClickListener(ThemeItemBinding itemBinding, List itemsList, ProfileThemeSheet owner, int theme) {
        this.itemBinding = itemBinding;
        this.itemsList = itemsList;
        this.owner = owner;
        this.theme = theme;
    }
}
