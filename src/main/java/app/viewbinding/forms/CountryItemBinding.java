/*
 * Binds a country list row with a LinearLayout root, holding a check icon, a country name and an
 * emoji flag text view. bind looks up the three children in order and either returns a holder with
 * all of them or throws naming the first missing id.
 */
package app.viewbinding.forms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class CountryItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCheck;
    public final TextView tvCountryName;
    public final EmojiTextView tvFlag;

    public CountryItemBinding(
            LinearLayout rootView,
            ImageView ivCheck,
            TextView tvCountryName,
            EmojiTextView tvFlag
    ) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvCountryName = tvCountryName;
        this.tvFlag = tvFlag;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CountryItemBinding bind(View rootView) {
        // The lookup order is ivCheck, tv_country_name, tvFlag. If both the name and the flag are
        // missing, only tv_country_name is reported, because the chain stops at the first failure.
        int id = R.id.ivCheck;
        ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.ivCheck);
        if (ivCheck != null) {
            id = R.id.tv_country_name;
            TextView tvCountryName = ViewBindings.findChildViewById(rootView, R.id.tv_country_name);
            if (tvCountryName != null) {
                id = R.id.tvFlag;
                // The flag view is assigned to EmojiTextView, so a plain TextView under tvFlag
                // fails with ClassCastException.
                EmojiTextView tvFlag = ViewBindings.findChildViewById(rootView, R.id.tvFlag);
                if (tvFlag != null) {
                    return new CountryItemBinding(
                            (LinearLayout) rootView,
                            ivCheck,
                            tvCountryName,
                            tvFlag
                    );
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
