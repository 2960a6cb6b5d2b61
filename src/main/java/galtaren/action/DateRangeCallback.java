/*
 * Receives the date picker's selection as a j1.c_2 pair, with field a as the start and b_3 as the
 * end. It sends both as a ChangedDate filter event to the owner's view model.
 */
package galtaren.action;

import app.hilt.base2.BaseReduxViewModel;
import com.google.android.material.datepicker.y_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the picked date range to the filter view model. A missing start or
 * end of the range is replaced by the fallback date.
 */
public final class DateRangeCallback implements y_2 {
    public final GaltaRenBottomSheet owner;
    public final long fallback;

    public DateRangeCallback(final GaltaRenBottomSheet galtaRenBottomSheet, final long fallback) {
        this.owner = galtaRenBottomSheet;
        this.fallback = fallback;
    }

    @Override
    public final void a(final Object selection) {
        final GaltaRenBottomSheet owner = this.owner;
        final long fallback = this.fallback;
        // The selection must be a j1.c_2 or null; any other type throws ClassCastException.
        final j1.c_2 obj = (j1.c_2)selection;
        final GaltaRenBottomSheet.Companion companion = GaltaRenBottomSheet.Companion;
        Intrinsics.e(owner, "this$0");
        final BaseReduxViewModel viewModel = owner.getViewModel();
        // A null selection makes both ends fall back. For example, with fallback F, a selection of
        // (null, E) submits ChangedDate(F, E), and a null selection submits ChangedDate(F, F).
        final Long n = (obj != null) ? ((Long)obj.a) : null;
        long longValue;
        if (n == null) {
            longValue = fallback;
        }
        else {
            longValue = n;
        }
        Long n2 = null;
        if (obj != null) {
            n2 = (Long)obj.b_3;
        }
        long longValue2;
        if (n2 == null) {
            longValue2 = fallback;
        }
        else {
            longValue2 = n2;
        }
        viewModel.submitAction(new FilterEvent.ChangedDate(longValue, longValue2));
    }
}
