/*
 * Opens a sheet from the user profile screen, chosen by the mode given at construction. Mode 0
 * builds a new CompanySwitcherSheet and any other mode builds a new ProfileThemeSheet. Each sheet
 * gets n0 with the fragment's o() result and null.
 */
package app.profile;

import android.view.View;

import androidx.fragment.app.Fragment;

import company.switcher.CompanySwitcherSheet;
import kotlin.jvm.internal.Intrinsics;
import me.direct4.business.dashboard.profile.UserProfileFragment;
import app.theme.ProfileThemeSheet;
import types.core.Holder;

public final class ProfileDialogClickListener implements View.OnClickListener {
	public final int mode;
	public final UserProfileFragment fragment;

	public ProfileDialogClickListener( UserProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick( View view ) {
		switch(mode)
		{
			// Only 0 selects the company switcher; every other value, negatives included, goes to
			// the theme sheet.
			case 0:
			{
				final Fragment fragment = this.fragment;
				Holder<Object>[] properties = UserProfileFragment.bindingProperties;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				CompanySwitcherSheet.Companion.getClass();
				// A new sheet is created on every click, so repeated taps each make another
				// instance.
				new CompanySwitcherSheet().n0(fragment.o(), null);
				return;
			}
			default:
			{
				final Fragment fragment = this.fragment;
				Holder<Object>[] properties = UserProfileFragment.bindingProperties;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ProfileThemeSheet.Companion.getClass();
				new ProfileThemeSheet().n0(fragment.o(), null);
				return;
			}
		}
	}
}
