/*
 * Turns clicks into actions on an ObvaZaStepTwoFragment's view model, with the action chosen by a
 * selector fixed at construction. A selector of 0 sends CreateDelivery, and any other value sends
 * BoxSizeClicked.
 */
package obvaZa.stepOne;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ParcelModeClickListener implements View.OnClickListener {
    public final int selector;
    public final  ObvaZaStepTwoFragment owner;

    public ParcelModeClickListener(ObvaZaStepTwoFragment addnewparcelsteptwofragment, int type) {
        this.selector = type;
        this.owner = addnewparcelsteptwofragment;
    }
    /**
     * Static so the owner fragment is passed explicitly. Sends CreateDelivery to the owner's
     * view model.
     */
    public static final  void onFirstModeClick(ObvaZaStepTwoFragment this$0, View view) {
        // Fails at once if the owner is null, before the view model is touched.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().onAction(ParcelAction.CreateDelivery.INSTANCE);
    }

    /**
     * Sends BoxSizeClicked to the owner's view model.
     */
    public static final void onSecondModeClick(ObvaZaStepTwoFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().onAction(ParcelAction.BoxSizeClicked.INSTANCE);
    }


    @Override
    public final void onClick(View view) {
        // Only 0 reaches the first branch; every other value, for example 1, 7 or -1, sends
        // BoxSizeClicked.
        switch (selector){
            case 0:
                ParcelModeClickListener.onFirstModeClick(owner, view);
                return;
            default:
                ParcelModeClickListener.onSecondModeClick(owner, view);
                return;
        }

    }
}
