/*
 * Gives typed access to the title, message, animation, buttons and close icon of the
 * sheet_alert_dialog layout, so callers do not repeat view lookups. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by ID in a fixed order, and then
 * either builds an instance from the views it found or throws, naming the first ID that is absent.
 * All fields are final and set once, and getRoot returns the same root that bind cast.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class AlertDialogSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button tryAgainButton;

    /**
     * Filled from the cl_btn_positive_negative ID. It is the layout that holds the positive and
     * negative buttons, not one of the buttons.
     */
    @NonNull
    public final ConstraintLayout buttonsLayout;

    @NonNull
    public final ImageView closeButton;

    /**
     * The view under iv_graphic must really be a LottieAnimationView. If it is not, the typed
     * assignment in bind fails with a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final LottieAnimationView graphicView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    public AlertDialogSheetBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Button negativeButton, @NonNull Button positiveButton,
            @NonNull Button tryAgainButton, @NonNull ConstraintLayout buttonsLayout,
            @NonNull ImageView closeButton, @NonNull LottieAnimationView graphicView,
            @NonNull TextView messageText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.tryAgainButton = tryAgainButton;
        this.buttonsLayout = buttonsLayout;
        this.closeButton = closeButton;
        this.graphicView = graphicView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Returns the ConstraintLayout that bind cast from its argument. That view is what a caller
     * attaches to a window or container.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the order shown, and the first null result stops the search. For example, if
     * both btn_positive and tv_title are absent, the error names btn_positive, because it is
     * checked second and tv_title last.
     */
    @NonNull
    public static AlertDialogSheetBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.btn_negative;
            Button negativeButton = FragmentNavigation.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            Button positiveButton = FragmentNavigation.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.btn_try_again;
            Button tryAgainButton = FragmentNavigation.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            id = R.id.cl_btn_positive_negative;
            ConstraintLayout buttonsLayout = FragmentNavigation.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.iv_close_button;
            ImageView closeButton = FragmentNavigation.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_graphic;
            LottieAnimationView graphicView = FragmentNavigation.findChildViewById(rootView, id);
            if (graphicView == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView messageText = FragmentNavigation.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = FragmentNavigation.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after every child is found. So a missing child is reported
            // before a root of the wrong type, which would raise ClassCastException here.
            return new AlertDialogSheetBinding((ConstraintLayout) rootView, negativeButton,
                    positiveButton, tryAgainButton, buttonsLayout, closeButton, graphicView,
                    messageText, titleText);
        }
        // Reached only through a break, so id is the ID whose lookup returned null.
        // getResourceName turns it into the form package:id/entry, for example ending in
        // id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToParent false. The parent, which may be null, only supplies layout
     * parameters, and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static AlertDialogSheetBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        return bind(inflater.inflate(R.layout.sheet_alert_dialog, parent, false));
    }
}
