package app.theme;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.analytics.CompositeTracker;
import app.analytics.Event;
import app.analytics.UserProperty;

import enums.EnumChecks;
import enums.ThemeModeLabels;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import nightmode.ThemeHelper;

import results.FragmentResults;

import settings.ThemeSettings;

import tb.Unit;

import app.ui.options.AppTheme;

/**
 * checked is true only when the clicked option was not already selected. theme is encoded as noted
 * below.
 */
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
        EnumChecks.checkNotNull(theme, "$theme");
        // Re-selecting the current theme only closes the sheet
        if(changed) { ThemeSettings settings = this_.themeSettings;
            // themeSettings must be injected before this runs. If it is null, an
            // uninitialized-property exception is thrown and f0 is never reached.
            if(settings != null) { int nightMode = ThemeModeLabels.themeModeValue(theme);
                SharedPreferences preferences = settings.sharedPreferences;
                Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // The value stored under SELECTED_APP_THEME is the night-mode value from
                // themeModeValue, not the encoded theme.
                editor.putInt("SELECTED_APP_THEME", nightMode);
                editor.apply();
                Bundle bundle = new Bundle();
                bundle.putString("RESULT_ARGS_THEME", this_.v(ThemeModeLabels.profileThemeResId(theme)));
                Unit unit = Unit.INSTANCE;
                // Order: save the preference, post the theme label under RESULT_ARGS_THEME, apply
                // the night mode, then track the change.
                FragmentResults.setFragmentResult(bundle, this_, "DASHBOARD_PROFILE_THEME_RESULT_REQUEST_KEY"); ThemeHelper.applyNightMode(ThemeModeLabels.themeModeValue(theme));
                CompositeTracker compositeTracker = this_.getTracker();
                UserProperty.MobileColorThemeProperty property = UserProperty.MobileColorThemeProperty.INSTANCE;
                // theme holds the enum ordinal plus one; zero stands for null
                if (theme == 0) { throw null; }
                AppTheme appTheme;
                // After the decrement, 0 maps to Light, 1 to Dark and 2 to System; for example, an
                // encoded 3 gives System. Any larger value throws NoWhenBranchMatchedException.
                if (--theme != 0) { if (theme != 1) { if (theme != 2) { throw new NoWhenBranchMatchedException(); } appTheme = AppTheme.System.INSTANCE; } else { appTheme = AppTheme.Dark.INSTANCE; } } else { appTheme = AppTheme.Light.INSTANCE; }
                compositeTracker.registerProperty(property, appTheme.label);
                this_.getTracker().normalizeAndTrack(Event.ChangedColorThemeEvent.INSTANCE); } else { Intrinsics.throwUninitializedPropertyAccessException("themeSettings"); throw null; } } this_.f0();
    }

    public ThemeSelectionRunnable(boolean checked, ProfileThemeSheet owner, int theme) {
        this.checked = checked;
        this.owner = owner;
        this.theme = theme;
    }
}
