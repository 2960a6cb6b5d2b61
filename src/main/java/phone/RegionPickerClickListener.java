/*
 * Opens the country code picker for a PhoneNumberInputView and sends the picked code back to it. A
 * click first registers a fragment result listener tied to the nearest view-tree lifecycle owner.
 * It then shows a new CountryCodeSelectionDialog whose arguments carry the view's current region
 * code and the boolean flag given to the constructor. Last, it runs the view's optional
 * picker-opened callback.
 */
package phone;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import me.direct4.business.R;
import me.direct4.business.design.ui.phone.PhoneNumberInputView;

public final class RegionPickerClickListener implements View.OnClickListener {
    public final boolean huaweiBuild;
    public final FragmentManager fragmentManager;
    public final PhoneNumberInputView view;

    public RegionPickerClickListener(FragmentManager fragmentManager, PhoneNumberInputView phoneNumberInputView, boolean huaweiBuild) {
        this.fragmentManager = fragmentManager;
        this.view = phoneNumberInputView;
        this.huaweiBuild = huaweiBuild;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager = this.fragmentManager;
        PhoneNumberInputView phoneNumberInputView = this.view;
        boolean huaweiBuild = this.huaweiBuild;
        Intrinsics.checkNotNullParameter(fragmentManager, "$childFragmentManager");
        Intrinsics.checkNotNullParameter(phoneNumberInputView, "this$0");
        // Walk up the view tree to find the lifecycle owner
        LifecycleOwner lifecycleOwner = (LifecycleOwner) phoneNumberInputView.getTag(R.id.view_tree_lifecycle_owner);
        // The owner is looked up on the view itself, then on each View ancestor until one carries
        // the tag; if none does, checkNotNull throws.
        if (lifecycleOwner == null) {
            View parentView;
            for (ViewParent parent = phoneNumberInputView.getParent(); lifecycleOwner == null && (parent instanceof View); parent = parentView.getParent()) {
                parentView = (View) parent;
                lifecycleOwner = (LifecycleOwner) parentView.getTag(R.id.view_tree_lifecycle_owner);
            }
        }
        Intrinsics.checkNotNull(lifecycleOwner);
        // Registering before the dialog is shown gives its result a receiver. Registering again on
        // a later click replaces the earlier listener for this key.
        fragmentManager.setFragmentResultListener("COUNTRY_CODE_SELECTION_DIALOG_RESULT_REQUEST_KEY", lifecycleOwner, (key, result) -> new RegionCodeListener(phoneNumberInputView).invoke(result.getString("RESULT_COUNTRY_CODE")));
        String currentRegionCode = phoneNumberInputView.getCurrentRegionCode();
        Bundle bundle = new Bundle();
        bundle.putString("ARGS_PRESELECTED_COUNTRY", currentRegionCode);
        bundle.putBoolean("ARGS_HUAWEI_BUILD", huaweiBuild);
        CountryCodeSelectionDialog countryCodeSelectionDialog = new CountryCodeSelectionDialog();
        countryCodeSelectionDialog.setArguments(bundle);
        // No tag is passed, so the dialog cannot later be looked up by tag.
        countryCodeSelectionDialog.show(fragmentManager, null);
        kotlin.jvm.functions.Function0<kotlin.Unit> onPickerOpened = phoneNumberInputView.getOnCountryCodePickerOpened();
        if (onPickerOpened != null) {
            onPickerOpened.invoke();
        }
    }
}
