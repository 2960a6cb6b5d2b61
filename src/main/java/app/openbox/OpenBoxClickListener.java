/*
 * Click listener whose handler only reads OpenBoxFragment's static bindingPropertyRefs field and
 * takes no other action.
 */
package app.openbox;

import android.view.View;

import me.direct4.business.sites.open.OpenBoxFragment;

public final class OpenBoxClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        lc.k_2<Object>[] propertyRefs = OpenBoxFragment.bindingPropertyRefs;
    }
}
