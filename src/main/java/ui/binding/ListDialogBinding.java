/*
 * Binds a list dialog with a LinearLayout root to a close icon, an EpoxyRecyclerView and a title
 * TextView. bind requires all three, checked in the order close icon, recycler, title, and throws
 * a NullPointerException naming the first one it cannot find. Otherwise it builds an instance that
 * only stores the references.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;
import util.FragmentNavigation;

public final class ListDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivCloseButton;

    public final EpoxyRecyclerView recyclerView;

    public final TextView tvTitle;

    public ListDialogBinding(
            LinearLayout rootView,
            ImageView ivCloseButton,
            EpoxyRecyclerView recyclerView,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivCloseButton = ivCloseButton;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ListDialogBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_close_button;
            ImageView ivCloseButton = (ImageView) FragmentNavigation.findChildViewById(rootView, R.id.iv_close_button);
            if (ivCloseButton != null) {
                id = R.id.recycler_view;
                // Uses the ID recycler_view; the view there must be an EpoxyRecyclerView or a
                // subclass, else the cast fails with a ClassCastException instead of the
                // missing-view error.
                EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) FragmentNavigation.findChildViewById(rootView, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_title);
                    if (tvTitle != null) {
                        return new ListDialogBinding((LinearLayout) rootView, ivCloseButton, recyclerView, tvTitle);
                    }
                }
            }
            // Taken only after a null lookup, so the message below names the ID stored in id at
            // that moment.
            break missingId;
        }
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
