/*
 * A one-method interface that takes the SiteDirectionBottomSheet; the cast component implements it
 * for that sheet.
 */
package sitedirection;

import parcel.sitedirection.ui.SiteDirectionBottomSheet;

/**
 * The fragment component's injector for SiteDirectionBottomSheet: its Hilt base (the filter
 * overview HiltFragment, the kind for this sheet) casts the component to it.
 */
public interface SiteDirectionListener {
    void onSiteDirectionSelected(SiteDirectionBottomSheet sheet);
}
