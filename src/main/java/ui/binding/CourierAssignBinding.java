/*
 * Binds a courier-assignment layout whose ConstraintLayout root contains a person-assigned block
 * and an unassigned block. bind looks up eight child IDs in order and, when every one is found,
 * returns a binding that holds five of them plus the root. Otherwise it throws a
 * NullPointerException naming the first ID that failed.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class CourierAssignBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * Filled from cl_person_assigned; it and unAssigned are two distinct views under the same
     * root.
     */
    @NonNull
    public final ConstraintLayout personAssigned;
    @NonNull
    public final ConstraintLayout unAssigned;
    @NonNull
    public final TextView assign;
    @NonNull
    public final TextView courierInitials;
    /**
     * Holds the view found under tv_employee_name, not the one under tv_employee.
     */
    @NonNull
    public final TextView employeeName;

    public CourierAssignBinding(@NonNull ConstraintLayout root,
        @NonNull ConstraintLayout personAssigned, @NonNull ConstraintLayout unAssigned,
        @NonNull TextView assign, @NonNull TextView courierInitials,
        @NonNull TextView employeeName) {
        this.root = root;
        this.personAssigned = personAssigned;
        this.unAssigned = unAssigned;
        this.assign = assign;
        this.courierInitials = courierInitials;
        this.employeeName = employeeName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The lookup order decides which ID the error reports: the first absent ID in the sequence
     * below is the one named, even if later ones are absent too.
     */
    public static CourierAssignBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_person_assigned;
            ConstraintLayout personAssigned = FragmentNavigation.findChildViewById(rootView, id);
            if (personAssigned == null) {
                break missingId;
            }

            id = R.id.cl_un_assigned;
            ConstraintLayout unAssigned = FragmentNavigation.findChildViewById(rootView, id);
            if (unAssigned == null) {
                break missingId;
            }

            // The courier image, tv_employee and tv_employee_text are presence checks: bind throws
            // without them, but no field keeps them.
            id = R.id.iv_courier_image;
            ImageView ivCourierImage = FragmentNavigation.findChildViewById(rootView, id);
            if (ivCourierImage == null) {
                break missingId;
            }

            id = R.id.tv_assign;
            TextView assign = FragmentNavigation.findChildViewById(rootView, id);
            if (assign == null) {
                break missingId;
            }

            id = R.id.tv_courier_initials;
            TextView courierInitials = FragmentNavigation.findChildViewById(rootView, id);
            if (courierInitials == null) {
                break missingId;
            }

            id = R.id.tv_employee;
            TextView tvEmployee = FragmentNavigation.findChildViewById(rootView, id);
            if (tvEmployee == null) {
                break missingId;
            }

            id = R.id.tv_employee_name;
            TextView employeeName = FragmentNavigation.findChildViewById(rootView, id);
            if (employeeName == null) {
                break missingId;
            }

            id = R.id.tv_employee_text;
            TextView tvEmployeeText = FragmentNavigation.findChildViewById(rootView, id);
            if (tvEmployeeText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CourierAssignBinding((ConstraintLayout) rootView, personAssigned,
                unAssigned, assign, courierInitials, employeeName);
        }
        // getResourceName turns the int ID into its package:id/entry form, for example
        // package:id/cl_un_assigned when that container is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
