/*
 * Routes clicks from many screens through one listener class. kind picks one of 30 handlers, and
 * target holds the fragment, sheet or Epoxy holder that handler casts it to. Each handler checks
 * the target is non-null and then acts on it: it sends a fragment result, dispatches an action to
 * a view model, calls a holder's static click method, or calls a method on a sheet. kind and
 * target are fixed at construction and must match, because a mismatched pair fails with a
 * ClassCastException on the first click.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import me.direct4.business.R;
import me.direct4.business.common.ui.ErrorSectionEpoxyHolder;
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder;
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;
import me.direct4.business.dashboard.profile.account.UserProfileAccountFragment;
import me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationBottomSheet;
import me.direct4.business.dashboard.profile.company.CompanySelectionEpoxyHolder;
import me.direct4.business.dashboard.sites.DashboardSitesFragment;
import me.direct4.business.onboarding.registration.otp.OtpFragment;
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;
import me.direct4.business.parcel.assign.AssignParcelFragment;
import me.direct4.business.parcel.assign.accept.AcceptParcelSheet;
import me.direct4.business.parcel.cancel.CancelDeliveryConfirmationSheet;
import me.direct4.business.parcel.create.obvaZa.ObvaZaFragment;
import me.direct4.business.parcel.create.boxtype.ItemBoxTypeRadioBtnEpoxyHolder;
import me.direct4.business.parcel.delete.DeleteParcelSheet;
import me.direct4.business.parcel.deliver.DeliverParcelFragment;

import assign.accept.state.AcceptParcelEffect;

import addparcel.ParcelAction;

import app.delivery.event.AssignAction;

import app.hilt.base2.BaseToolbarFragment;

import app.solvito.SolviToSheet;

import boxsize.BoxSizeSelectionSheet;

import bundles.BundleUtils;

import dashboard.deeplink.MagicScanBoxSheet;
import dashboard.deeplink.ManualMagicInputSheet;

import account.delete.DeleteAccountAction;

import parcel.deliver.state.DeliverParcelViewState;

import app.model2.DashboardDestinations;

import keyboard.KeyboardUtils;

import onboarding.msisdn.flow.AlertBottomSheet;
import onboarding.msisdn.flow.InputAction;

import app.onboarding.otp.OtpViewEvent;

import galtaren.action.GaltaRenBottomSheet;

import events.ParcelSortBottomSheet;

import onboarding.PasswordResetMethodFragment;

import results.FragmentResults;

import scanbox.ScanBoxSheet;

import scanner.BaseScannerSheet;

import app.dashboard.sites.DashboardSitesAction;

import app.parcel.filter.GaltaRenAction;
import app.parcel.filter.GaltaRenSitesSheet;

import app.galtaren.GaltaRenStatusSheet;

import tb.Pair;

import app.theme.ProfileThemeSheet;

import tokenplayer.TokenPlayer;

import galtaren.GaltaRenTypeSheet;

import app.util3.AppUtils;

/**
 * The switch has explicit cases 0 through 28; any other kind, including negative values, falls to
 * the DeliverParcelFragment handler.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Callers choose kind to say what target is; nothing here checks the pairing until onClick
     * casts.
     */
    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 reports the positive choice of the alert dialog through sendResult with
            // AlertResult.POSITIVE.
            case 0: { AlertDialogFragment this_ = (AlertDialogFragment) target; AlertDialogFragment.Companion companion = AlertDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.sendResult(AlertDialogFragment.AlertResult.POSITIVE); return;
            }
            // Kinds 1, 2, 11 and 25 pass the clicked view on to a static method of the holder,
            // which decides what the click means.
            case 1: { ErrorSectionEpoxyHolder.onClick((ErrorSectionEpoxyHolder) target, view); return; }
            case 2: { ParcelItemEpoxyHolder.onSideActionClick((ParcelItemEpoxyHolder) target, view); return; }
            // Kinds 3, 5, 7, 12, 13, 22, 24 and 28 do nothing beyond calling f0 on their bottom
            // sheet.
            case 3: { BottomSheetDialogFragment this_ = (GaltaRenBottomSheet) target; GaltaRenBottomSheet.Companion companion = GaltaRenBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.f0(); return; }
            case 4: { GaltaRenSitesSheet this_ = (GaltaRenSitesSheet) target; GaltaRenSitesSheet.Companion companion = GaltaRenSitesSheet.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // A Refresh action goes to the sites sheet's view model; the sheet itself is not
                // changed here.
                this_.getViewModel().dispatch(GaltaRenAction.Refresh.INSTANCE); return; }
            case 5: { BottomSheetDialogFragment this_ = (ParcelSortBottomSheet) target; ParcelSortBottomSheet.Companion companion = ParcelSortBottomSheet.companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.f0(); return; }
            case 6: { GaltaRenStatusSheet this_ = (GaltaRenStatusSheet) target; GaltaRenStatusSheet.Companion companion = GaltaRenStatusSheet.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // With no selection, the sheet's f0 is not called and a short toast asks the user
                // to pick one; with a selection, f0 runs.
                if (!this_.hasSelection) {
                    Context context = this_.Z();
                    Toast toast = Toast.makeText(context, R.string.filtering_select_one, Toast.LENGTH_SHORT);
                    // Toast views can only be tinted before API 30
                    if (Build.VERSION.SDK_INT < 30) { View toastView = toast.getView(); Intrinsics.checkNotNull(toastView); toastView.getBackground().setTint(context.getColor(R.color.interactive_toast_bg)); }
                    // The message text only labels a failure if makeText returned null; it has no
                    // effect otherwise.
                    Intrinsics.checkNotNullExpressionValue(toast, "makeText(context, text, \u2026_toast_bg))\n      }\n    }");
                    toast.show();
                } else { this_.f0(); } return; }
            case 7: { GaltaRenTypeSheet this_ = (GaltaRenTypeSheet) target; GaltaRenTypeSheet.Companion companion = GaltaRenTypeSheet.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.f0(); return; }
            case 8: { BaseToolbarFragment this_ = (DashboardParcelsFragment) target; KProperty<Object>[] properties = DashboardParcelsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // The parcels destination is opened through the navigator of the fragment's main
                // activity, not through the fragment's own navigation.
                this_.getMainActivity().getNavigator().navigate(DashboardDestinations.parcelsDirections()); return; }
            case 9: { Fragment this_ = (UserProfileAccountFragment) target; KProperty<Object>[] properties = UserProfileAccountFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // The privacy policy address comes from a string resource and is opened through
                // AppUtils.openPdfUrl; the check fails at once if the lookup gives null.
                Context context = this_.Z(); String privacyPolicyUrl = this_.v(R.string.about_links_privacy_policy); Intrinsics.checkNotNullExpressionValue(privacyPolicyUrl, "getString(R.string.about_links_privacy_policy)");
                AppUtils.openPdfUrl(context, privacyPolicyUrl); return; }
            case 10: { DeleteAccountConfirmationBottomSheet this_ = (DeleteAccountConfirmationBottomSheet) target; KProperty<Object>[] properties = DeleteAccountConfirmationBottomSheet.bindingProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Confirming only sends ConfirmAction to the view model; the account change itself
                // is left to that view model.
                this_.getViewModel().dispatch(DeleteAccountAction.ConfirmAction.INSTANCE); return; }
            case 11: { CompanySelectionEpoxyHolder.onItemClick((CompanySelectionEpoxyHolder) target, view); return; }
            case 12: { BottomSheetDialogFragment this_ = (ProfileThemeSheet) target; ProfileThemeSheet.Companion companion = ProfileThemeSheet.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.f0(); return; }
            case 13: { BottomSheetDialogFragment this_ = (MagicScanBoxSheet) target; MagicScanBoxSheet.Companion companion = MagicScanBoxSheet.companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.f0(); return; }
            case 14: { ManualMagicInputSheet this_ = (ManualMagicInputSheet) target; ManualMagicInputSheet.Companion companion = ManualMagicInputSheet.companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // All work for this button is done by submitInput on the manual input sheet.
                this_.submitInput(); return; }
            case 15: { DashboardSitesFragment this_ = (DashboardSitesFragment) target; KProperty<Object>[] properties = DashboardSitesFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // RetryPage asks the sites view model to load the page again after an error.
                this_.getViewModel().dispatch(DashboardSitesAction.RetryPage.INSTANCE); return; }
            case 16: { OtpFragment this_ = (OtpFragment) target; KProperty<Object>[] properties = OtpFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // CodeCleared is sent to the OTP view model so that it resets the entered code.
                this_.getViewModel().dispatch(OtpViewEvent.CodeCleared.INSTANCE); return; }
            case 17: { BottomSheetDialogFragment this_ = (AlertBottomSheet) target; AlertBottomSheet.Companion companion = AlertBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Bundle.EMPTY carries no data, so listeners on ALERT_SHEET_RESULT_REQUEST_KEY
                // learn only that the button was pressed; the result is set before f0 is called.
                Bundle bundle = Bundle.EMPTY; Intrinsics.checkNotNullExpressionValue(bundle, "EMPTY");
                FragmentResults.setFragmentResult(bundle, this_, "ALERT_SHEET_RESULT_REQUEST_KEY"); this_.f0(); return; }
            case 18: { MsisdnInputFragment this_ = (MsisdnInputFragment) target; KProperty<Object>[] properties = MsisdnInputFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                ConstraintLayout root = this_.getBinding().root; Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // The soft keyboard is hidden from the root view before Refresh is dispatched, so
                // it is closed when the new state arrives.
                KeyboardUtils.setKeyboardVisible(root, this_.X(), false);
                this_.getViewModel().dispatch(InputAction.Refresh.INSTANCE); return; }
            case 19: { BottomSheetDialogFragment this_ = (PasswordResetMethodFragment) target; PasswordResetMethodFragment.Companion companion = PasswordResetMethodFragment.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // This button always answers EMAIL under the RESET_METHOD key; the one-entry pair
                // array becomes the result bundle.
                Pair[] pairs = new Pair[1]; PasswordResetMethodFragment.ResetMethod method = PasswordResetMethodFragment.ResetMethod.EMAIL; pairs[0] = new Pair<>("RESET_METHOD", method);
                FragmentResults.setFragmentResult(BundleUtils.bundleOf(pairs), this_, "PASSWORD_RESET_METHOD_BOTTOM_SHEET_RESULT_REQUEST_KEY"); this_.f0(); return; }
            case 20: { AssignParcelFragment this_ = (AssignParcelFragment) target; KProperty<Object>[] properties = AssignParcelFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.getViewModel().dispatch(AssignAction.Reset.INSTANCE); return; }
            case 21: { AcceptParcelSheet this_ = (AcceptParcelSheet) target; KProperty<Object>[] properties = AcceptParcelSheet.delegatedProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Processing is dispatched to the accept sheet's view model with no data of its
                // own.
                this_.getViewModel().dispatch(AcceptParcelEffect.Processing.INSTANCE); return; }
            case 22: { BottomSheetDialogFragment this_ = (CancelDeliveryConfirmationSheet) target; KProperty<Object>[] properties = CancelDeliveryConfirmationSheet.delegatedProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.f0(); return; }
            case 23: { ObvaZaFragment this_ = (ObvaZaFragment) target; KProperty<Object>[] properties = ObvaZaFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // ExitAction is built with false each time this button is clicked.
                this_.getViewModel().dispatch(new ParcelAction.ExitAction(false)); return; }
            case 24: { BottomSheetDialogFragment this_ = (BoxSizeSelectionSheet) target; BoxSizeSelectionSheet.Companion companion = BoxSizeSelectionSheet.companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.f0(); return; }
            case 25: { ItemBoxTypeRadioBtnEpoxyHolder.handleClick((ItemBoxTypeRadioBtnEpoxyHolder) target, view); return; }
            case 26: { SolviToSheet this_ = (SolviToSheet) target; SolviToSheet.Companion companion = SolviToSheet.companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // g0(false, false) is called first; ARGS_RECIPIENT_MSISDN must be in the sheet's
                // arguments, or checkNotNull throws before a ScanBoxSheet is created.
                this_.g0(false, false); ScanBoxSheet.Companion scanBoxCompanion = ScanBoxSheet.Companion; String recipientMsisdn = this_.Y().getString("ARGS_RECIPIENT_MSISDN"); Intrinsics.checkNotNull(recipientMsisdn);
                // The new ScanBoxSheet receives the same recipient value, and n0 is called on it
                // with t() and null.
                scanBoxCompanion.getClass(); ScanBoxSheet.Companion.newInstance(recipientMsisdn).n0(this_.t(), null); return; }
            case 27: { BaseScannerSheet this_ = (ScanBoxSheet) target; ScanBoxSheet.Companion companion = ScanBoxSheet.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Each click has the scanner sheet update its flash icon.
                this_.updateFlashIcon(); return; }
            case 28: { BottomSheetDialogFragment this_ = (DeleteParcelSheet) target; KProperty<Object>[] properties = DeleteParcelSheet.delegatedProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.f0(); return; }
            // default serves kind 29 and every value the cases above do not match.
            default: { DeliverParcelFragment this_ = (DeliverParcelFragment) target; KProperty<Object>[] properties = DeliverParcelFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Playback stops only when openingState equals 3; in every other state the click
                // does nothing, and an unset tokenPlayer throws instead.
                if (((DeliverParcelViewState) this_.getViewModel().getState().getValue()).openingState == 3) { TokenPlayer player = this_.tokenPlayer; if (player != null) { player.stopPlayback(); } else { Intrinsics.throwUninitializedPropertyAccessException("tokenPlayer"); throw null; } } return; }
        }
    }
}
