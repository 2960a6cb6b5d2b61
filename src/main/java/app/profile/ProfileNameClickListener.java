/*
 * Handles a profile-screen click by mode. Mode 0 navigates the main activity's NavController to
 * the user profile name destination with an empty Bundle. Any other mode creates a new
 * AppLanguageSelectBottomSheet and calls n0 with the fragment's o() result and null.
 */
package app.profile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.hilt.base2.BaseToolbarFragment;
import app.injection.AppLanguageSelectBottomSheet;
import kotlin.jvm.internal.Intrinsics;
import me.direct4.business.R;
import me.direct4.business.dashboard.profile.UserProfileFragment;
import types.core.Holder;

public final class ProfileNameClickListener implements View.OnClickListener {
	public final int mode;
	public final UserProfileFragment fragment;

	public ProfileNameClickListener( UserProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick( View view ) {
		switch(mode)
		{
			case 0:
				BaseToolbarFragment fragment = this.fragment;
				Holder<Object>[] properties = UserProfileFragment.bindingProperties;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Depends on the fragment being attached to its main activity; the empty Bundle
				// carries no arguments and null means default navigation options.
				fragment.getMainActivity().getNavController().navigate(R.id.actionUserProfileNameFragment, new Bundle(), null);
				return;
			// Any mode other than 0, including negatives, opens the language sheet, and a new
			// instance is made on each click.
			default:
				final Fragment fragment1 = this.fragment;
				Holder<Object>[] properties1 = UserProfileFragment.bindingProperties;
				Intrinsics.checkNotNullParameter(fragment1, "this$0");
				AppLanguageSelectBottomSheet.Companion.getClass();
				new AppLanguageSelectBottomSheet().n0(fragment1.o(), null);
		}
	}
}
