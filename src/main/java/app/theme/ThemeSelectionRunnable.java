/*
 * Applies a theme choice after the sheet's click delay and then dismisses the sheet. When the tap
 * changed the selection, it stores the night-mode value under SELECTED_APP_THEME and posts the
 * theme's display label as a fragment result for the dashboard. It then switches the app-wide
 * default night mode and reports the new theme to analytics as a user property and an event. This
 * path needs the sheet's themeSettings to be set; if it is null, an uninitialized-property
 * exception is thrown and the sheet is not dismissed.
 */
package app.theme;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.analytics.CompositeTracker;
import app.analytics.Event;
import app.analytics.UserProperty;

import app.camera.EnumLabels;
import app.camera.DisplayLabels;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.fragment.app.FragmentKt;

import app.settings.ThemeSettings;

import kotlin.Unit;

import app.ui.options.AppTheme;

public final class ThemeSelectionRunnable implements Runnable {
    public final boolean checked;
    public final ProfileThemeSheet owner;
    public final int theme;

    @Override
    public final void run() {
        boolean changed = checked;
        ProfileThemeSheet this_ = owner; int theme = this.theme;
        ProfileThemeSheet.Companion companion = ProfileThemeSheet.Companion;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        EnumLabels.requireNonNull(theme, "$theme");
        // Re-selecting the current theme only closes the sheet
        if(changed) { ThemeSettings settings = this_.themeSettings;
            // themeModeValue is computed from the same theme here and again for AppCompatDelegate
            // below, so the stored preference and the applied mode come from one input.
            if(settings != null) { int nightMode = DisplayLabels.themeModeValue(theme);
                SharedPreferences preferences = settings.sharedPreferences;
                Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putInt("SELECTED_APP_THEME", nightMode);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the runnable does not wait on storage.
                editor.apply();
                Bundle bundle = new Bundle();
                bundle.putString("RESULT_ARGS_THEME", this_.getString(DisplayLabels.profileThemeResId(theme)));
                Unit unit = Unit.INSTANCE;
                // The result is delivered before setDefaultNightMode, which can recreate started
                // activities to apply the new mode.
                FragmentKt.setFragmentResult(this_, "DASHBOARD_PROFILE_THEME_RESULT_REQUEST_KEY", bundle); AppCompatDelegate.setDefaultNightMode(DisplayLabels.themeModeValue(theme));
                CompositeTracker compositeTracker = this_.getTracking();
                UserProperty.MobileColorThemeProperty property = UserProperty.MobileColorThemeProperty.INSTANCE;
                // theme holds the enum ordinal plus one; zero stands for null
                if (theme == 0) { throw null; }
                AppTheme appTheme;
                // After the decrement, 0 maps to System, 1 to Light and 2 to Dark, as in the sheet's
                // labels; for example, an encoded 3 gives Dark. Any larger value throws NoWhenBranchMatchedException.
                if (--theme != 0) { if (theme != 1) { if (theme != 2) { throw new NoWhenBranchMatchedException(); } appTheme = AppTheme.Dark.INSTANCE; } else { appTheme = AppTheme.Light.INSTANCE; } } else { appTheme = AppTheme.System.INSTANCE; }
                // Analytics receive the AppTheme label chosen above rather than the night-mode
                // integer that was stored.
                compositeTracker.registerProperty(property, appTheme.getLabel());
                // dismiss() follows the checked test, so it runs for both a new and a repeated
                // selection, but not when themeSettings is null, because that branch throws first.
                this_.getTracking().normalizeAndTrack(Event.ChangedColorThemeEvent.INSTANCE); } else { Intrinsics.throwUninitializedPropertyAccessException("themeSettings"); throw null; } } this_.dismiss();
    }

    /**
     * theme uses the encoded form described in run(); a zero reaches the null throw only after the
     * preference, result and night mode have been applied.
     */
    public ThemeSelectionRunnable(boolean checked, ProfileThemeSheet owner, int theme) {
        this.checked = checked;
        this.owner = owner;
        this.theme = theme;
    }
}
