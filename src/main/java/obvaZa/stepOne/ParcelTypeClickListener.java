/*
 * Click listener for an ObvaZaStepTwoFragment whose constructor-fixed selector picks the action
 * for the view model. A selector of 0 sends ScanClicked, and any other value sends
 * AssignMemberClicked.
 */
package obvaZa.stepOne;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel;

public final class ParcelTypeClickListener implements View.OnClickListener {
    public final int selector;
    public final ObvaZaStepTwoFragment owner;
    @Override
    public final void onClick(View view) {
        // Only 0 selects ScanClicked; every other value, including negatives, falls to the default
        // branch.
        switch (selector){
            case 0:
                ParcelTypeClickListener.onFirstOptionClick(owner, view);
                return;
            default:
                onSecondOptionClick(this.owner, view);
                return;
        }
    }
    public  ParcelTypeClickListener(ObvaZaStepTwoFragment addnewparcelsteptwofragment, int type) {
        this.selector = type;
        this.owner = addnewparcelsteptwofragment;
    }
    public static final void onFirstOptionClick(ObvaZaStepTwoFragment this$0, View view) {
        // Fails fast on a null owner, so the view model lookup never sees null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ObvaZaViewModel viewModel = this$0.getViewModel();
        viewModel.onAction(ParcelAction.ScanClicked.INSTANCE);
    }

    /**
     * Same as the first option, but sends AssignMemberClicked.
     */
    public static final void onSecondOptionClick(ObvaZaStepTwoFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().onAction(ParcelAction.AssignMemberClicked.INSTANCE);
    }
}
