/*
 * Binds a parcel-assignment form whose root is a NestedScrollView. bind resolves fifteen child IDs
 * in a fixed order. If all of them exist, it builds a binding holding thirteen of those views plus
 * the root; at the first absent ID it throws a NullPointerException carrying that ID's resource
 * name. The text inputs for assign, box size and location each have a matching TextInputLayout
 * field, and the model-type input is kept on its own.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;
import me.direct4.business.design.ui.ExtendedButton;
import me.direct4.business.design.ui.ExtendedTextInput;

import util.FragmentNavigation;

public final class ParcelAssignBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final ExtendedButton completeButton;
    @NonNull
    public final LinearLayout noLocation;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ExtendedTextInput assignInput;
    @NonNull
    public final ExtendedTextInput boxSizeInput;
    @NonNull
    public final ExtendedTextInput locationInput;
    @NonNull
    public final ExtendedTextInput modelTypeInput;
    /**
     * The wrapper layouts pair with the inputs: assignLayout with assignInput, boxSizeLayout with
     * boxSizeInput, and locationLayout with locationInput. The constructor receives them as
     * ilDropdownAssign, ilDropdownBoxSize and ilLocationContent.
     */
    @NonNull
    public final TextInputLayout assignLayout;
    @NonNull
    public final TextInputLayout boxSizeLayout;
    @NonNull
    public final TextInputLayout locationLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView scanButton;
    @NonNull
    public final TextView assignParcel;

    /**
     * Fourteen arguments in a fixed positional order, several of the same type (four
     * ExtendedTextInput, three TextInputLayout, two ImageView). Swapping two of the same type
     * compiles but points fields at the wrong views.
     */
    public ParcelAssignBinding(@NonNull NestedScrollView root,
        @NonNull ExtendedButton completeButton, @NonNull LinearLayout noLocation,
        @NonNull ConstraintLayout container,
        @NonNull ExtendedTextInput assignInput, @NonNull ExtendedTextInput boxSizeInput,
        @NonNull ExtendedTextInput locationInput, @NonNull ExtendedTextInput modelTypeInput,
        @NonNull TextInputLayout ilDropdownAssign,
        @NonNull TextInputLayout ilDropdownBoxSize, @NonNull TextInputLayout ilLocationContent,
        @NonNull ImageView btnBack, @NonNull ImageView btnScan, @NonNull TextView assignParcel) {
        this.root = root;
        this.completeButton = completeButton;
        this.noLocation = noLocation;
        this.container = container;
        this.assignInput = assignInput;
        this.boxSizeInput = boxSizeInput;
        this.locationInput = locationInput;
        this.modelTypeInput = modelTypeInput;
        this.assignLayout = ilDropdownAssign;
        this.boxSizeLayout = ilDropdownBoxSize;
        this.locationLayout = ilLocationContent;
        this.backButton = btnBack;
        this.scanButton = btnScan;
        this.assignParcel = assignParcel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null the break leaves id
     * naming exactly that view for the message below.
     */
    public static ParcelAssignBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_complete;
            ExtendedButton btnComplete = FragmentNavigation.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.cl_no_location;
            LinearLayout clNoLocation = FragmentNavigation.findChildViewById(rootView, id);
            if (clNoLocation == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = FragmentNavigation.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.edt_assign;
            ExtendedTextInput edtAssign = FragmentNavigation.findChildViewById(rootView, id);
            if (edtAssign == null) {
                break missingId;
            }

            id = R.id.edt_box_size;
            ExtendedTextInput edtBoxSize = FragmentNavigation.findChildViewById(rootView, id);
            if (edtBoxSize == null) {
                break missingId;
            }

            // The ID is edt_Location with a capital L; R field names follow the resource names, so
            // renaming it on only one side breaks the build.
            id = R.id.edt_Location;
            ExtendedTextInput edtLocation = FragmentNavigation.findChildViewById(rootView, id);
            if (edtLocation == null) {
                break missingId;
            }

            id = R.id.edt_model_type;
            ExtendedTextInput edtModelType = FragmentNavigation.findChildViewById(rootView, id);
            if (edtModelType == null) {
                break missingId;
            }

            id = R.id.ilDropDownAssign;
            TextInputLayout ilDropDownAssign = FragmentNavigation.findChildViewById(rootView, id);
            if (ilDropDownAssign == null) {
                break missingId;
            }

            id = R.id.ilDropDownBoxSize;
            TextInputLayout ilDropDownBoxSize = FragmentNavigation.findChildViewById(rootView, id);
            if (ilDropDownBoxSize == null) {
                break missingId;
            }

            // The model-type layout here and tv_location further down must exist for bind to
            // succeed, but the binding stores neither.
            id = R.id.ilDropDownModelType;
            TextInputLayout ilDropDownModelType = FragmentNavigation.findChildViewById(rootView, id);
            if (ilDropDownModelType == null) {
                break missingId;
            }

            id = R.id.ilLocationContent;
            TextInputLayout ilLocationContent = FragmentNavigation.findChildViewById(rootView, id);
            if (ilLocationContent == null) {
                break missingId;
            }

            id = R.id.iv_back_button;
            ImageView btnBack = FragmentNavigation.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.iv_scan_button;
            ImageView btnScan = FragmentNavigation.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.tv_assign_parcel;
            TextView tvAssignParcel = FragmentNavigation.findChildViewById(rootView, id);
            if (tvAssignParcel == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = FragmentNavigation.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a NestedScrollView.
            return new ParcelAssignBinding((NestedScrollView) rootView, btnComplete, clNoLocation,
                container, edtAssign, edtBoxSize, edtLocation, edtModelType, ilDropDownAssign,
                ilDropDownBoxSize, ilLocationContent, btnBack, btnScan, tvAssignParcel);
        }
        // Example: with every view present except iv_scan_button, the twelve lookups before it
        // pass, id is R.id.iv_scan_button, and the message is the fixed prefix followed by its
        // package:id/iv_scan_button name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
