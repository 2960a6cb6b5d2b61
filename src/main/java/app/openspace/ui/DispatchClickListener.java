/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a fixed
 * case number with the screen, sheet or list holder it acts on. onClick casts that object to the
 * type the case expects and calls a matching static helper. Most helpers first check the object is
 * non-null, then do one of three things: push a shared action instance into the screen's view
 * model, navigate by destination id, or post a fragment result under a string key. An instance
 * holds nothing beyond its two final fields, so it can serve any number of clicks, but the caller
 * must pass an object whose class fits the case number.
 */
package app.openspace.ui;

import android.os.Bundle;
import android.view.View;

import obvaZa.stepOne.ObvaZaStepOneFragment;
import addparcel.StepOneAction;

import app.ui.actions.AlertDialogFragment;

import app.delivery.event.AssignAction;

import app.cancelconfirm.CancelOutcome;

import company.switcher.CompanySwitcherSheet;

import app.dashboard.Destination;

import app.viewbinding.onboarding.DontShowAgainDialogBinding;

import app.parcel.delete.DeleteParcelEvent;

import parcel.deliver.state.DeliverAction;

import info.InfoSheet;

import kotlin.jvm.internal.Intrinsics;

import l2.m_2;

import profile.LogoutBottomSheet;

import dashboard.deeplink.MagicScanBoxSheet;
import dashboard.deeplink.ManualMagicInputSheet;
import dashboard.deeplink.WantToCreateNewParcelSheet;

import me.direct4.business.R;
import me.direct4.business.common.ui.ErrorItemEpoxyHolder;
import me.direct4.business.common.ui.epoxy.LoadMoreErrorEpoxyHolder;
import me.direct4.business.dashboard.DashboardFragment;
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;
import me.direct4.business.dashboard.profile.account.UserProfileAccountFragment;
import me.direct4.business.dashboard.profile.email.UserProfileChangeEmailFragment;
import me.direct4.business.dashboard.sites.DashboardSitesFragment;
import me.direct4.business.onboarding.registration.password.SetPasswordFragment;
import me.direct4.business.onboarding.reset.ResetPasswordFragment;
import me.direct4.business.onboarding.signin.password.PasswordInputFragment;
import me.direct4.business.parcel.assign.AssignParcelFragment;
import me.direct4.business.parcel.assign.accept.AcceptParcelSheet;
import me.direct4.business.parcel.cancel.CancelDeliveryConfirmationSheet;
import me.direct4.business.parcel.create.location.AddParcelSiteSelectionEpoxyHolder;
import me.direct4.business.parcel.delete.DeleteParcelSheet;
import me.direct4.business.parcel.deliver.DeliverParcelFragment;
import me.direct4.business.ui.MainActivity;
import me.direct4.data.main.model.response.CompanyDeliveryDto;

import app.delivery.actions.ActionParcelDetails;

import galtaren.action.FilterEvent;
import galtaren.action.GaltaRenBottomSheet;

import parcellist.ParcelAction;

import parcel.action.ParcelMoreDialog;

import app.password.base.InputAction;

import app.profile.email.ProfileEditAction;

import onboarding.PasswordResetMethodFragment;

import onboarding.reset.ResetPasswordAction;

import scanbox.ScanBoxSheet;

import password.SetPasswordAction;

import app.data.local.LocalSettings;
import app.data.local.OpenBoxInstructionsWriter;

import app.parcel.filter.GaltaRenAction;
import app.parcel.filter.GaltaRenSitesSheet;

import androidx.fragment.app.FragmentKt;

import coroutines.runtime.g_2;

import androidx.navigation.fragment.NavHostFragment;

/* Shared click listener: caseIndex selects which screen's click handler runs on target. */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 28 have their own cases, and any other value,
     * negative or large, falls to the default branch for DeliverParcelFragment.
     */
    public final int caseIndex;
    /**
     * Stored untyped and cast only when a click arrives, so an object that does not match
     * caseIndex surfaces as a ClassCastException at click time rather than here.
     */
    public final Object target;

    /**
     * Takes the case number first and its target second; neither is validated.
     */
    public DispatchClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    /**
     * Case 0: if the don't-show-again box is ticked, builds an OpenBoxInstructionsWriter from the
     * stored settings and false and passes it to g_2.g. Then, ticked or not, it posts an empty
     * Bundle under OPEN_SPACE_INSTRUCTIONS_RESULT_REQUEST_KEY and calls f0.
     */
    private static void onClick$lambda$0(OpenSpaceInstructionsSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        // The binding is read through a property delegate, using the first entry of the sheet's
        // delegates array as the property.
        if (((DontShowAgainDialogBinding) u.binding.getValue(u, OpenSpaceInstructionsSheet.delegates[0])).dontShowAgainCheckBox.isChecked()) {
            LocalSettings localSettings = u.localSettings;
            // localSettings is set after construction; if it never was, the call below throws, so
            // neither the fragment result nor f0 runs.
            if (localSettings != null) {
                g_2.g(new OpenBoxInstructionsWriter(localSettings, false, null));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("localSettings");
                throw null;
            }
        }
        // An empty Bundle suffices because a listener registered on this key gets the signal from
        // the key alone.
        FragmentKt.setFragmentResult(u, "OPEN_SPACE_INSTRUCTIONS_RESULT_REQUEST_KEY", new Bundle());
        u.f0();
    }

    /**
     * Case 1 and case 14 both end here in updateFlashIcon; case 14 reaches it through lambda$15.
     */
    private static void onClick$lambda$1(ScanBoxSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.updateFlashIcon();
    }

    /**
     * Case 9: asks the parcel list view model to retry loading, passing the single RetryLoading
     * instance.
     */
    private static void onClick$lambda$10(DashboardParcelsFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(ParcelAction.RetryLoading.INSTANCE);
    }

    /**
     * Case 10: hands the deleteAccountConfirmation id, an empty Bundle and null to l on the
     * fragment's own nav controller.
     */
    private static void onClick$lambda$11(UserProfileAccountFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        NavHostFragment.findNavController(u).l(R.id.deleteAccountConfirmation, new Bundle(), null);
    }

    private static void onClick$lambda$12(CompanySwitcherSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.f0();
    }

    private static void onClick$lambda$13(UserProfileChangeEmailFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(ProfileEditAction.Submit.INSTANCE);
    }

    /**
     * Case 13: posts an empty Bundle under GATEWAY_USER_PROFILE_RESULT_REQUEST_KEY and makes no
     * other call, so the listener on that key decides what follows.
     */
    private static void onClick$lambda$14(LogoutBottomSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        FragmentKt.setFragmentResult(u, "GATEWAY_USER_PROFILE_RESULT_REQUEST_KEY", new Bundle());
    }

    private static void onClick$lambda$15(ScanBoxSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.updateFlashIcon();
    }

    /**
     * Case 15: calls f0 on this sheet first, then creates a fresh MagicScanBoxSheet and passes it
     * to n0 together with t() and null.
     */
    private static void onClick$lambda$16(ManualMagicInputSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.f0();
        MagicScanBoxSheet.Companion.getClass();
        new MagicScanBoxSheet().n0(u.t(), null);
    }

    private static void onClick$lambda$17(WantToCreateNewParcelSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.f0();
    }

    /**
     * Case 17: uses the activity's nav controller, not the fragment's, sending the
     * actionAddNewSite id with an empty Bundle.
     */
    private static void onClick$lambda$18(DashboardSitesFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getMainActivity().getNavController().l(R.id.actionAddNewSite, new Bundle(), null);
    }

    private static void onClick$lambda$19(SetPasswordFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(SetPasswordAction.ContinueClick.INSTANCE);
    }

    /**
     * Cases 3, 4 and 26 forward to static helpers on the list holders themselves, passing the
     * clicked view along; unlike the other helpers they make no null check here.
     */
    private static void onClick$lambda$2(ErrorItemEpoxyHolder errorItemEpoxyHolder, View view) {
        ErrorItemEpoxyHolder.onSecondaryClick(errorItemEpoxyHolder, view);
    }

    private static void onClick$lambda$20(ResetPasswordFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(ResetPasswordAction.Retry.INSTANCE);
    }

    private static void onClick$lambda$21(PasswordInputFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(InputAction.Continue.INSTANCE);
    }

    private static void onClick$lambda$22(PasswordResetMethodFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.f0();
    }

    /**
     * Case 22 sends Back to the view model instead of navigating directly, so the view model
     * decides where back leads.
     */
    private static void onClick$lambda$23(AssignParcelFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(AssignAction.Back.INSTANCE);
    }

    private static void onClick$lambda$24(AcceptParcelSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.f0();
    }

    /**
     * Case 24 dispatches the Pending outcome to the cancel-confirmation view model.
     */
    private static void onClick$lambda$25(CancelDeliveryConfirmationSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(CancelOutcome.Pending.INSTANCE);
    }

    private static void onClick$lambda$26(ObvaZaStepOneFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(StepOneAction.ButtonClicked.INSTANCE);
    }

    private static void onClick$lambda$27(AddParcelSiteSelectionEpoxyHolder addParcelSiteSelectionEpoxyHolder, View view) {
        AddParcelSiteSelectionEpoxyHolder.onClick(addParcelSiteSelectionEpoxyHolder, view);
    }

    private static void onClick$lambda$28(InfoSheet u, View view) {
        InfoSheet.Companion companion = InfoSheet.Companion;
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.f0();
    }

    /**
     * Case 28: clears the delete sheet's error state through ClearError rather than deleting.
     */
    private static void onClick$lambda$29(DeleteParcelSheet u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(DeleteParcelEvent.ClearError.INSTANCE);
    }

    private static void onClick$lambda$3(LoadMoreErrorEpoxyHolder loadMoreErrorEpoxyHolder, View view) {
        LoadMoreErrorEpoxyHolder.onTryAgainClick(loadMoreErrorEpoxyHolder, view);
    }

    private static void onClick$lambda$30(DeliverParcelFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(DeliverAction.NavigateBackAction.INSTANCE);
    }

    /**
     * Case 5: casts the hosting activity to MainActivity, so it throws ClassCastException under
     * any other host. It then sends an ActionParcelDetails built from the delivery's id and the
     * delivery itself, and calls g0(false, false).
     */
    private static void onClick$lambda$4(ParcelMoreDialog u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        m_2 navController = ((MainActivity) u.X()).getNavController();
        CompanyDeliveryDto companyDeliveryDto = u.deliveryDto;
        // deliveryDto must be set before the click; if it is not, the throw below ends the method
        // before any navigation.
        if (companyDeliveryDto != null) {
            navController.n(new ActionParcelDetails(companyDeliveryDto.id, companyDeliveryDto));
            u.g0(false, false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deliveryDto");
        throw null;
    }

    /**
     * Case 6 applies the filter with FilterEvent.Apply; case 7 below refreshes the sites sheet
     * with GaltaRenAction.Refresh.
     */
    private static void onClick$lambda$5(GaltaRenBottomSheet u, View view) {
        GaltaRenBottomSheet.Companion companion = GaltaRenBottomSheet.Companion;
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(FilterEvent.Apply.INSTANCE);
    }

    private static void onClick$lambda$6(GaltaRenSitesSheet u, View view) {
        GaltaRenSitesSheet.Companion companion = GaltaRenSitesSheet.Companion;
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(GaltaRenAction.Refresh.INSTANCE);
    }

    private static void onClick$lambda$7(DashboardFragment u, View view) {
        Intrinsics.checkNotNullParameter(u, "this$0");
        u.getViewModel().dispatch(Destination.Secondary.INSTANCE);
    }

    /**
     * Each case casts target and returns straight after its helper, so exactly one handler runs
     * per click.
     */
    @Override
    public final void onClick(View view) {
        // Case numbers and helper suffixes do not line up (case 9 calls lambda$10, case 14 calls
        // lambda$15), so match them by the type in each cast, not by number.
        switch (this.caseIndex) {
            case 0:
                onClick$lambda$0((OpenSpaceInstructionsSheet) this.target, view);
                return;
            case 1:
                onClick$lambda$1((ScanBoxSheet) this.target, view);
                return;
            case 2:
                // Case 2 is handled inline: after the null check it sends the CLOSE result through
                // sendResult.
                AlertDialogFragment u = (AlertDialogFragment) this.target;
                AlertDialogFragment.Companion companion = AlertDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(u, "this$0");
                u.sendResult(AlertDialogFragment.AlertResult.CLOSE);
                return;
            case 3:
                onClick$lambda$2((ErrorItemEpoxyHolder) this.target, view);
                return;
            case 4:
                onClick$lambda$3((LoadMoreErrorEpoxyHolder) this.target, view);
                return;
            case 5:
                onClick$lambda$4((ParcelMoreDialog) this.target, view);
                return;
            case 6:
                onClick$lambda$5((GaltaRenBottomSheet) this.target, view);
                return;
            case 7:
                onClick$lambda$6((GaltaRenSitesSheet) this.target, view);
                return;
            case 8:
                onClick$lambda$7((DashboardFragment) this.target, view);
                return;
            case 9:
                onClick$lambda$10((DashboardParcelsFragment) this.target, view);
                return;
            case 10:
                onClick$lambda$11((UserProfileAccountFragment) this.target, view);
                return;
            case 11:
                onClick$lambda$12((CompanySwitcherSheet) this.target, view);
                return;
            case 12:
                onClick$lambda$13((UserProfileChangeEmailFragment) this.target, view);
                return;
            case 13:
                onClick$lambda$14((LogoutBottomSheet) this.target, view);
                return;
            case 14:
                onClick$lambda$15((MagicScanBoxSheet) this.target, view);
                return;
            case 15:
                onClick$lambda$16((ManualMagicInputSheet) this.target, view);
                return;
            case 16:
                onClick$lambda$17((WantToCreateNewParcelSheet) this.target, view);
                return;
            case 17:
                onClick$lambda$18((DashboardSitesFragment) this.target, view);
                return;
            case 18:
                onClick$lambda$19((SetPasswordFragment) this.target, view);
                return;
            case 19:
                onClick$lambda$20((ResetPasswordFragment) this.target, view);
                return;
            case 20:
                onClick$lambda$21((PasswordInputFragment) this.target, view);
                return;
            case 21:
                onClick$lambda$22((PasswordResetMethodFragment) this.target, view);
                return;
            case 22:
                onClick$lambda$23((AssignParcelFragment) this.target, view);
                return;
            case 23:
                onClick$lambda$24((AcceptParcelSheet) this.target, view);
                return;
            case 24:
                onClick$lambda$25((CancelDeliveryConfirmationSheet) this.target, view);
                return;
            case 25:
                onClick$lambda$26((ObvaZaStepOneFragment) this.target, view);
                return;
            case 26:
                onClick$lambda$27((AddParcelSiteSelectionEpoxyHolder) this.target, view);
                return;
            case 27:
                onClick$lambda$28((InfoSheet) this.target, view);
                return;
            case 28:
                onClick$lambda$29((DeleteParcelSheet) this.target, view);
                return;
            // Covers every index outside 0 to 28, so a wrong caseIndex ends here and fails at the
            // DeliverParcelFragment cast unless the target is one.
            default:
                onClick$lambda$30((DeliverParcelFragment) this.target, view);
                return;
        }
    }
}
