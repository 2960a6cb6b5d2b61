/*
 * Binds a view tree with a ConstraintLayout root to typed references for two text inputs, a
 * LinearLayout, a radio button and a text view. The static bind method looks up each required
 * child by resource ID in a fixed order, and the constructor only stores what bind found. If any
 * required child is absent, bind throws instead of returning a partial binding, so every child
 * field of an instance made by bind was non-null when it was built.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;
import util.FragmentNavigation;

public final class AddressFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextInputEditText edtAddress;

    public final TextInputEditText edtName;

    public final LinearLayout llManual;

    public final RadioButton radioButton;

    /**
     * Holds the TextView found under R.id.tv_alternative_location; the field name and the ID
     * differ, so search by the ID when editing the layout.
     */
    public final TextView tvSyneRex;

    public AddressFormBinding(
            ConstraintLayout rootView,
            TextInputEditText edtAddress,
            TextInputEditText edtName,
            LinearLayout llManual,
            RadioButton radioButton,
            TextView tvSyneRex) {
        this.rootView = rootView;
        this.edtAddress = edtAddress;
        this.edtName = edtName;
        this.llManual = llManual;
        this.radioButton = radioButton;
        this.tvSyneRex = tvSyneRex;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AddressFormBinding bind(View rootView) {
        // Set to the ID about to be looked up before each lookup, so when a lookup yields null the
        // error path after the labelled block names exactly that first missing view.
        int id;
        missingId:
        {
            id = R.id.edt_address;
            TextInputEditText edtAddress = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, R.id.edt_address);
            if (edtAddress != null) {
                id = R.id.edt_name;
                TextInputEditText edtName = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, R.id.edt_name);
                if (edtName != null) {
                    // Both TextInputLayout wrappers must be present for bind to succeed, yet
                    // neither is passed to the constructor or kept in a field.
                    id = R.id.ilAddress;
                    TextInputLayout ilAddress = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, R.id.ilAddress);
                    if (ilAddress != null) {
                        id = R.id.ilName;
                        TextInputLayout ilName = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, R.id.ilName);
                        if (ilName != null) {
                            id = R.id.ll_manual;
                            LinearLayout llManual = (LinearLayout) FragmentNavigation.findChildViewById(rootView, R.id.ll_manual);
                            if (llManual != null) {
                                id = R.id.radioButton;
                                RadioButton radioButton = (RadioButton) FragmentNavigation.findChildViewById(rootView, R.id.radioButton);
                                if (radioButton != null) {
                                    id = R.id.tv_alternative_location;
                                    TextView tvSyneRex = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_alternative_location);
                                    if (tvSyneRex != null) {
                                        // The root is cast only after every child is found, so a
                                        // root of another type fails here with a
                                        // ClassCastException, not the missing-view error.
                                        return new AddressFormBinding((ConstraintLayout) rootView, edtAddress, edtName,
                                                llManual, radioButton, tvSyneRex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name; for example, a
        // missing edt_name yields a message ending in id/edt_name.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
