/*
 * Binds a dialog view with a LinearLayout root to its negative and positive buttons, a close
 * ImageView and a title TextView. bind checks each child by ID in a fixed order and passes all
 * four to the constructor, which only stores them, while getRoot returns the original root. A
 * missing child makes bind throw a NullPointerException naming that child's resource.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;
import util.FragmentNavigation;

public final class ConfirmDialogBinding2 implements ViewBinding {
    public final LinearLayout rootView;

    public final Button btnNegative;

    public final Button btnPositive;

    public final ImageView ivCloseButton;

    public final TextView tvTitle;

    public ConfirmDialogBinding2(
            LinearLayout rootView,
            Button btnNegative,
            Button btnPositive,
            ImageView ivCloseButton,
            TextView tvTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.ivCloseButton = ivCloseButton;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ConfirmDialogBinding2 bind(View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup; for example, with btn_positive absent,
            // btn_negative passes, id becomes R.id.btn_positive, and the message names
            // btn_positive.
            id = R.id.btn_negative;
            Button btnNegative = (Button) FragmentNavigation.findChildViewById(rootView, R.id.btn_negative);
            if (btnNegative != null) {
                id = R.id.btn_positive;
                Button btnPositive = (Button) FragmentNavigation.findChildViewById(rootView, R.id.btn_positive);
                if (btnPositive != null) {
                    id = R.id.iv_close_button;
                    ImageView ivCloseButton = (ImageView) FragmentNavigation.findChildViewById(rootView, R.id.iv_close_button);
                    if (ivCloseButton != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_title);
                        if (tvTitle != null) {
                            // Every looked-up child is kept here; the root is cast to LinearLayout
                            // only after all four lookups succeed.
                            return new ConfirmDialogBinding2((LinearLayout) rootView, btnNegative, btnPositive,
                                    ivCloseButton, tvTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
