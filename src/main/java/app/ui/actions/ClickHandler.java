/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor fixes an
 * integer kind and a target object, and onClick switches on kind, casts target to the type that
 * branch expects and acts on it. Most branches hand a ButtonClicked-style action to the target's
 * view model, leaving the outcome to the view model. Other branches navigate, call f0 on a bottom
 * sheet or pass a fragment result. Cases 11 and 12 work as a pair through the shared request key
 * PASSWORD_RESET_METHOD_BOTTOM_SHEET_RESULT_REQUEST_KEY.
 */
package app.ui.actions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;
import androidx.fragment.app.t0_2;

import java.io.Serializable;

import obvaZa.stepOne.ObvaZaStepOneFragment;
import obvaZa.stepOne.ParcelAction;
import app.cancelconfirm.ActionCancelDeliveryConfirmation;
import app.cancelconfirm.CancelDeliverySheetArgs;
import app.dashboard.DashboardAction;
import app.dashboard.sites.DashboardSitesAction;
import app.deliver.DeliverConfirmParcelInsideFragment;
import app.deliver.confirm.ConfirmationTimeoutFragment;
import app.deliver.confirm.DeliverScanConfirmationCodeFragment;
import app.hilt.base.ScanBoxAction;
import app.hilt.base.ScanBoxSheet;
import app.hilt.base2.BaseToolbarFragment;
import app.solvito.SolviToSheet;
import app.parcel.filter.GaltaRenAction;
import app.parcel.filter.GaltaRenSitesSheet;
import app.parcels.sheet.SimpleParcelsSheet;
import app.password.base.PasswordInputFragmentArgs;
import app.password.base.ResetMethodSelected;
import app.permissions.BluetoothPermissionsFragment;
import app.util.ViewUtils;
import basics.Pair;
import boxtype.BoxTypeSelectionSheet;
import common.CommonKt;
import dashboard.deeplink.WantToCreateNewParcelSheet;
import deliver.ui.DeliverNoOtherBoxFragment;
import deliver.ui.TryBiggerSpaceSheet;
import util.FragmentNavigation;
import androidx.navigation.NavController;
import onboarding.FragmentResultCallback;
import onboarding.PasswordResetMethodFragment;
import onboarding.msisdn.flow.AlertBottomSheet;
import onboarding.msisdn.flow.AppDescriptionBottomSheet;
import onboarding.reset.ResetPasswordAction;
import parcel.deliver.state.DeliverAction;
import profile.LogoutBottomSheet;
import selecthandler.SelectHandlerAction;
import selecthandler.SelectHandlerSheet;

import me.direct4.business.R;
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder;
import me.direct4.business.dashboard.DashboardFragment;
import me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationBottomSheet;
import me.direct4.business.dashboard.sites.DashboardSitesFragment;
import me.direct4.business.onboarding.reset.ResetPasswordFragment;
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;
import me.direct4.business.onboarding.signin.password.PasswordInputFragment;
import me.direct4.business.parcel.assign.AssignParcelFragment;
import me.direct4.business.parcel.assign.accept.AcceptParcelSheet;
import me.direct4.business.parcel.cancel.CancelDeliverySheet;
import me.direct4.business.parcel.deliver.DeliverParcelFragment;
import me.direct4.business.parcel.deliver.DeliverParcelViewModel;
import me.direct4.business.parcel.deliver.syneRex.SyneRexEpoxy;
import me.direct4.data.main.model.response.BaseDeliveryDto;
import me.direct4.data.main.model.response.ParcelInfo;

/**
 * Whoever builds a ClickHandler must pair each kind with a target of the matching class, because
 * the mismatch only shows up as a ClassCastException at click time.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Kinds 0 to 28 each have their own case, and any other value, negatives included, runs the
     * default branch, which expects a BluetoothPermissionsFragment.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch, so one class can serve sheets, fragments and epoxy
     * holders alike.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends in return, so no case falls through into the next one.
        switch (kind) {
            case 0: {
                AlertDialogFragment fragment = (AlertDialogFragment) target;
                // Kind 0 reports NEGATIVE as the alert's result.
                fragment.sendResult(AlertDialogFragment.AlertResult.NEGATIVE);
                return;
            }
            case 1:
                // Hands both the holder and the clicked view to the holder's static handler.
                ParcelItemEpoxyHolder.onSideActionIconClick((ParcelItemEpoxyHolder) target, view);
                return;
            case 2: {
                GaltaRenSitesSheet sheet = (GaltaRenSitesSheet) target;
                // The action is a shared singleton INSTANCE, so every click sends the same object
                // and carries no data of its own.
                sheet.getViewModel().onAction(GaltaRenAction.ButtonClicked.INSTANCE);
                return;
            }
            case 3: {
                DashboardFragment fragment = (DashboardFragment) target;
                fragment.getViewModel().onAction(DashboardAction.ButtonClicked.INSTANCE);
                return;
            }
            case 4: {
                // Kinds 4, 5, 9, 14, 16 and 19 have the same shape: cast the target, then call f0
                // on it through the type c_2 from the material bottomsheet package.
                com.google.android.material.bottomsheet.c_2 sheet = (DeleteAccountConfirmationBottomSheet) target;
                sheet.f0();
                return;
            }
            case 5: {
                com.google.android.material.bottomsheet.c_2 sheet = (LogoutBottomSheet) target;
                sheet.f0();
                return;
            }
            case 6: {
                WantToCreateNewParcelSheet sheet = (WantToCreateNewParcelSheet) target;
                NavController navController = sheet.getNavHost().getNavController();
                String trackingNumber = sheet.trackingNumber;
                ParcelInfo parcelInfo = sheet.parcelInfo;
                // Navigation arguments for the add-parcel destination.
                Bundle bundle = new Bundle();
                // A null tracking number is stored as a null string value under the key.
                bundle.putString("trackingNumber", trackingNumber);
                // The check looks at the ParcelInfo class, not at the instance, so every click
                // takes the same branch: the Parcelable path if the class implements Parcelable,
                // otherwise Serializable, and if it is neither, parcelInfo is left out of the
                // bundle.
                if (Parcelable.class.isAssignableFrom(ParcelInfo.class)) {
                    bundle.putParcelable("parcelInfo", parcelInfo);
                } else if (Serializable.class.isAssignableFrom(ParcelInfo.class)) {
                    bundle.putSerializable("parcelInfo", (Serializable) (Object) parcelInfo);
                }
                // Navigates to actionObvaZa with no navigation options, and only afterwards calls
                // f0 on the sheet.
                navController.navigate(R.id.actionObvaZa, bundle, null);
                sheet.f0();
                return;
            }
            case 7: {
                DashboardSitesFragment fragment = (DashboardSitesFragment) target;
                fragment.getViewModel().onAction(DashboardSitesAction.ButtonClicked.INSTANCE);
                return;
            }
            case 8: {
                ResetPasswordFragment fragment = (ResetPasswordFragment) target;
                fragment.getViewModel().onAction(ResetPasswordAction.ButtonClicked.INSTANCE);
                return;
            }
            case 9: {
                com.google.android.material.bottomsheet.c_2 sheet = (AlertBottomSheet) target;
                sheet.f0();
                return;
            }
            case 10: {
                Fragment fragment = (MsisdnInputFragment) target;
                // A new AppDescriptionBottomSheet is created on every click and passed to n0 with
                // the fragment's child fragment manager and a null tag.
                new AppDescriptionBottomSheet().n0(fragment.getChildFragmentManager(), null);
                return;
            }
            case 11: {
                PasswordInputFragment fragment = (PasswordInputFragment) target;
                ConstraintLayout root = fragment.getBinding().root;
                // Sets keyboard visibility to false on the layout root before the reset-method
                // sheet is opened.
                ViewUtils.setKeyboardVisibility(root, fragment.X(), false);
                FragmentManager manager = fragment.getChildFragmentManager();
                t0_2 viewLifecycleOwner = fragment.w();
                ResetMethodSelected callback = new ResetMethodSelected(fragment);
                // The listener is registered before the sheet is created and uses the same request
                // key that case 12 sends with, so case 12's result reaches ResetMethodSelected; it
                // is bound to the owner returned by w().
                manager.setFragmentResultListener("PASSWORD_RESET_METHOD_BOTTOM_SHEET_RESULT_REQUEST_KEY", viewLifecycleOwner, new FragmentResultCallback(0, callback));
                // The msisdn comes from the fragment's navigation args and reaches the new sheet
                // under ARGS_MSISDN.
                String msisdn = ((PasswordInputFragmentArgs) fragment.args.getValue()).msisdn;
                PasswordResetMethodFragment sheet = new PasswordResetMethodFragment();
                sheet.d0(FragmentNavigation.bundleOf(new Pair<>("ARGS_MSISDN", msisdn)));
                sheet.n0(fragment.getChildFragmentManager(), null);
                return;
            }
            case 12: {
                com.google.android.material.bottomsheet.c_2 sheet = (PasswordResetMethodFragment) target;
                Pair[] results = new Pair[1];
                // This button always reports SMS, whatever state the sheet is in.
                PasswordResetMethodFragment.ResetMethod method = PasswordResetMethodFragment.ResetMethod.SMS;
                results[0] = new Pair<>("RESET_METHOD", method);
                // The request key must stay identical to the one registered in case 11, or no
                // listener receives the result.
                CommonKt.setFragmentResult(FragmentNavigation.bundleOf(results), sheet, "PASSWORD_RESET_METHOD_BOTTOM_SHEET_RESULT_REQUEST_KEY");
                sheet.f0();
                return;
            }
            case 13: {
                BaseToolbarFragment fragment = (AssignParcelFragment) target;
                // Leaves the assign screen by popping the nav controller's back stack.
                fragment.requireNavHost().getNavController().popBackStack();
                return;
            }
            case 14: {
                com.google.android.material.bottomsheet.c_2 sheet = (AcceptParcelSheet) target;
                sheet.f0();
                return;
            }
            case 15: {
                SelectHandlerSheet sheet = (SelectHandlerSheet) target;
                sheet.getViewModel().onAction(SelectHandlerAction.ButtonClicked.INSTANCE);
                return;
            }
            case 16: {
                com.google.android.material.bottomsheet.c_2 sheet = (SimpleParcelsSheet) target;
                sheet.f0();
                return;
            }
            case 17: {
                CancelDeliverySheet sheet = (CancelDeliverySheet) target;
                NavController navController = sheet.getNavHost().getNavController();
                BaseDeliveryDto baseDeliveryDto = ((CancelDeliverySheetArgs) sheet.args.getValue()).baseDeliveryDto;
                // The reason travels as its enum name string, and a null selectedReason would
                // throw NullPointerException here.
                String reasonName = sheet.selectedReason.name();
                navController.navigateTo(new ActionCancelDeliveryConfirmation(baseDeliveryDto, reasonName));
                return;
            }
            case 18: {
                ObvaZaStepOneFragment fragment = (ObvaZaStepOneFragment) target;
                fragment.getViewModel().onAction(ParcelAction.ButtonClicked.INSTANCE);
                return;
            }
            case 19: {
                com.google.android.material.bottomsheet.c_2 sheet = (BoxTypeSelectionSheet) target;
                sheet.f0();
                return;
            }
            case 20: {
                // Kind 20 is the one sheet handled through type n_2, calling g0 with two false
                // flags instead of f0.
                n_2 sheet = (SolviToSheet) target;
                sheet.g0(false, false);
                return;
            }
            case 21: {
                ScanBoxSheet sheet = (ScanBoxSheet) target;
                sheet.getViewModel().onAction(ScanBoxAction.ButtonClicked.INSTANCE);
                return;
            }
            case 22: {
                DeliverParcelFragment fragment = (DeliverParcelFragment) target;
                fragment.getViewModel().onAction(DeliverAction.DeliverButtonClicked.INSTANCE);
                return;
            }
            case 23:
                SyneRexEpoxy.onClick((SyneRexEpoxy) target, view);
                return;
            case 24: {
                ConfirmationTimeoutFragment fragment = (ConfirmationTimeoutFragment) target;
                ((DeliverParcelViewModel) fragment.deliverViewModel.getValue()).onAction(DeliverAction.TimeoutButtonClicked.INSTANCE);
                return;
            }
            case 25: {
                DeliverScanConfirmationCodeFragment fragment = (DeliverScanConfirmationCodeFragment) target;
                fragment.getViewModel().onAction(DeliverAction.ScanCodeButtonClicked.INSTANCE);
                return;
            }
            case 26: {
                DeliverConfirmParcelInsideFragment fragment = (DeliverConfirmParcelInsideFragment) target;
                fragment.getViewModel().onAction(DeliverAction.ParcelInsideConfirmed.INSTANCE);
                return;
            }
            case 27: {
                DeliverNoOtherBoxFragment fragment = (DeliverNoOtherBoxFragment) target;
                ((DeliverParcelViewModel) fragment.deliverViewModel.getValue()).onAction(DeliverAction.NoOtherBoxButtonClicked.INSTANCE);
                return;
            }
            case 28: {
                TryBiggerSpaceSheet sheet = (TryBiggerSpaceSheet) target;
                // The try-bigger-space sheet reports false as its result.
                sheet.sendResult(false);
                return;
            }
            default: {
                Fragment fragment = (BluetoothPermissionsFragment) target;
                // Starts the standard Android REQUEST_ENABLE Bluetooth intent through the
                // activity-like object returned by Z().
                fragment.Z().startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                return;
            }
        }
    }
}
