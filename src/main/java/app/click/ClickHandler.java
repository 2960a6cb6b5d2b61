/*
 * Runs one of thirty screen actions from a single View.OnClickListener implementation. Each
 * instance pairs an integer case with the object that owns the clicked view, and onClick casts
 * that object to the type the case expects before acting on it. Many cases pass a singleton action
 * object to the target's view model through process. Three cases call a static click method on a
 * list item holder, and the rest show, dismiss or navigate from a sheet or fragment. The handler
 * keeps no state beyond the two final fields set at construction, so one instance can be reused
 * for repeated clicks.
 */
package app.click;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import account.delete.DeleteAccountAction;
import app.ui.actions.AlertDialogFragment;
import app.analytics.Event;
import app.delivery.event.AssignAction;
import app.ui.binding3.StatusCheckBinding;
import app.profile.email.ProfileEditAction;
import app.profile.name.NameChangeAction;
import dashboard.deeplink.MagicScanBoxSheet;
import dashboard.deeplink.ManualMagicInputSheet;
import dashboard.deeplink.WantToCreateNewParcelSheet;
import parcel.deliver.state.DeliverAction;
import parcel.deliver.state.DeliverParcelViewState;
import parcel.deliver.state.MakeSureLightBlinkingSheet;
import app.location.state.LocationsBottomSheet;
import profile.LogoutBottomSheet;
import app.parcel.members.MembersAction;
import app.parcel.members.GaltaRenMembersSheet;
import galtaren.action.FilterEvent;
import galtaren.action.GaltaRenBottomSheet;
import password.SetPasswordAction;
import passwordinput.InputAction;
import phone.CountryCodeSelectionDialog;
import app.dashboard.sites.DashboardSitesAction;
import app.galtaren.GaltaRenStatusSheet;
import app.util.ViewUtils;
import app.util3.AppUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import me.direct4.business.R;
import me.direct4.business.common.ui.ErrorItemEpoxyHolder;
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder;
import me.direct4.business.dashboard.profile.UserProfileFragment;
import me.direct4.business.dashboard.profile.account.UserProfileAccountFragment;
import me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationBottomSheet;
import me.direct4.business.dashboard.profile.email.UserProfileChangeEmailFragment;
import me.direct4.business.dashboard.profile.name.UserProfileChangeNameFragment;
import me.direct4.business.dashboard.sites.DashboardSitesFragment;
import me.direct4.business.onboarding.registration.password.SetPasswordFragment;
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;
import me.direct4.business.onboarding.signin.password.PasswordInputFragment;
import me.direct4.business.onboarding.signin.password.forgot.CheckResetLinkFragment;
import me.direct4.business.parcel.assign.AssignParcelFragment;
import me.direct4.business.parcel.cancel.CancelDeliveryConfirmationSheet;
import me.direct4.business.parcel.cancel.CancelDeliverySheet;
import me.direct4.business.parcel.create.boxsize.ItemBoxSizeRadioBtnEpoxyHolder;
import me.direct4.business.parcel.delete.DeleteParcelSheet;
import me.direct4.business.parcel.deliver.DeliverParcelFragment;

// Click listener shared by many screens; caseIndex selects which screen's action runs on target.
public final class ClickHandler implements View.OnClickListener {

    /**
     * Any value outside 0 to 28 falls to the default branch, which treats target as a
     * MakeSureLightBlinkingSheet.
     */
    public final int caseIndex;
    /**
     * Must be an instance of the type the matching case casts to; a mismatch throws
     * ClassCastException only when the view is clicked, not when the handler is built.
     */
    public final Object target;

    public ClickHandler(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
       // Every branch returns right after its action, so exactly one action runs per click and no
       // case falls through into the next.
       switch (caseIndex) {
           case 0:
               ScanBoxSheet scanBoxSheet = (ScanBoxSheet) target;
               scanBoxSheet.requestCameraPermission(true);
               return;
           case 1:
               AlertDialogFragment alertDialogFragment = (AlertDialogFragment) target;
               alertDialogFragment.sendResult(AlertDialogFragment.AlertResult.TRY_AGAIN);
               return;
           case 2:
               // The three holder cases also pass the clicked view on, while every other case
               // ignores the view argument.
               ErrorItemEpoxyHolder.onPrimaryClick((ErrorItemEpoxyHolder) target, view);
               return;
           case 3:
               ParcelItemEpoxyHolder.onMoreButtonClick((ParcelItemEpoxyHolder) target, view);
               return;
           case 4:
               GaltaRenMembersSheet galtaRenMembersSheet = (GaltaRenMembersSheet) target;
               galtaRenMembersSheet.getViewModel().process(MembersAction.BackAction.INSTANCE);
               return;
           case 5:
               GaltaRenBottomSheet galtaRenBottomSheet = (GaltaRenBottomSheet) target;
               galtaRenBottomSheet.getViewModel().process(FilterEvent.Dismiss.instance);
               return;
           case 6:
               GaltaRenStatusSheet galtaRenStatusSheet = (GaltaRenStatusSheet) target;
               // Toggle between selecting all options and clearing the selection
               Collection collection = galtaRenStatusSheet.selectedOptions;
               // Worked example: with options {A, B, C} and nothing selected, the click copies all
               // three into selectedOptions; with any selection such as {B}, it clears the set, so
               // a partial selection resets to empty rather than filling up.
               if (collection.isEmpty()) {
                   Set set = galtaRenStatusSheet.selectedOptions;
                   Set set2 = galtaRenStatusSheet.options;
                   set.addAll(set2);
               } else {
                   Set set3 = galtaRenStatusSheet.selectedOptions;
                   set3.clear();
               }
               // Every row checkbox gets the same value, checked when the set is now non-empty,
               // which matches the all-or-nothing state just produced; this loop must run after
               // the set changes or the boxes would show the old state.
               Iterator it = galtaRenStatusSheet.itemBindings.iterator();
               while (it.hasNext()) {
                   CompoundButton compoundButton = ((StatusCheckBinding) it.next()).checkBox;
                   Collection collection2 = galtaRenStatusSheet.selectedOptions;
                   compoundButton.setChecked(!collection2.isEmpty());
               }
               galtaRenStatusSheet.updateSelectAllCheckbox();
               Collection collection3 = galtaRenStatusSheet.selectedOptions;
               // Receives true when at least one option is selected after the toggle, for example
               // true after selecting A, B and C, false after clearing.
               galtaRenStatusSheet.onSelectionChanged(!collection3.isEmpty());
               return;
           case 7:
               UserProfileFragment userProfileFragment = (UserProfileFragment) target;
               // Navigates to the actionUserProfileAccount destination with an empty Bundle and no
               // navigation options.
               userProfileFragment.getMainActivity().getNavController().navigate(R.id.actionUserProfileAccount, new Bundle(), null);
               return;
           case 8:
               UserProfileAccountFragment userProfileAccountFragment = (UserProfileAccountFragment) target;
               Context context = userProfileAccountFragment.Z();
               // The terms link is read from string resources at click time and passed, together
               // with the context from Z(), to AppUtils.openPdfUrl.
               String termsLink = userProfileAccountFragment.getString(R.string.about_links_terms_and_conditions);
               AppUtils.openPdfUrl(context, termsLink);
               return;
           case 9:
               DeleteAccountConfirmationBottomSheet deleteAccountConfirmationBottomSheet = (DeleteAccountConfirmationBottomSheet) target;
               deleteAccountConfirmationBottomSheet.getViewModel().process(DeleteAccountAction.ConfirmAction.INSTANCE);
               return;
           case 10:
               UserProfileChangeEmailFragment userProfileChangeEmailFragment = (UserProfileChangeEmailFragment) target;
               userProfileChangeEmailFragment.getViewModel().process(ProfileEditAction.Discard.INSTANCE);
               return;
           case 11:
               LogoutBottomSheet logoutBottomSheet = (LogoutBottomSheet) target;
               logoutBottomSheet.f0();
               return;
           case 12:
               UserProfileChangeNameFragment userProfileChangeNameFragment = (UserProfileChangeNameFragment) target;
               userProfileChangeNameFragment.getViewModel().process(NameChangeAction.ResetAction.INSTANCE);
               return;
           case 13:
               MagicScanBoxSheet magicScanBoxSheet = (MagicScanBoxSheet) target;
               magicScanBoxSheet.f0();
               // A new ManualMagicInputSheet is created on each click rather than reused, and its
               // n0 call comes after f0 on the scan sheet.
               new ManualMagicInputSheet().n0(magicScanBoxSheet.t(), null);
               return;
           case 14:
               ManualMagicInputSheet manualMagicInputSheet = (ManualMagicInputSheet) target;
               manualMagicInputSheet.f0();
               return;
           case 15:
               WantToCreateNewParcelSheet wantToCreateNewParcelSheet = (WantToCreateNewParcelSheet) target;
               // fromManualInput picks the sheet to open next: true opens a new
               // ManualMagicInputSheet, false a new MagicScanBoxSheet; either way the new sheet is
               // created before f0 runs on the current one.
               if (wantToCreateNewParcelSheet.fromManualInput) {
                   new ManualMagicInputSheet().n0(wantToCreateNewParcelSheet.t(), null);
               } else {
                   new MagicScanBoxSheet().n0(wantToCreateNewParcelSheet.t(), null);
               }
               wantToCreateNewParcelSheet.f0();
               return;
           case 16:
               DashboardSitesFragment dashboardSitesFragment = (DashboardSitesFragment) target;
               dashboardSitesFragment.getViewModel().process(DashboardSitesAction.ReloadSites.INSTANCE);
               return;
           case 17:
               CountryCodeSelectionDialog countryCodeSelectionDialog = (CountryCodeSelectionDialog) target;
               countryCodeSelectionDialog.g0(false, false);
               return;
           case 18:
               SetPasswordFragment setPasswordFragment = (SetPasswordFragment) target;
               setPasswordFragment.getViewModel().process(SetPasswordAction.ContinueClick.INSTANCE);
               return;
           case 19:
               MsisdnInputFragment msisdnInputFragment = (MsisdnInputFragment) target;
               msisdnInputFragment.getViewModel().process(msisdn.InputAction.Refresh.INSTANCE);
               return;
           case 20:
               PasswordInputFragment passwordInputFragment = (PasswordInputFragment) target;
               ConstraintLayout constraintLayout = passwordInputFragment.getBinding().rootView;
               // The keyboard call with false on the root layout always happens before Continue
               // reaches the view model.
               ViewUtils.setKeyboardVisibility(constraintLayout, passwordInputFragment.X(), false);
               passwordInputFragment.getViewModel().process(InputAction.Continue.INSTANCE);
               return;
           case 21:
               CheckResetLinkFragment checkResetLinkFragment = (CheckResetLinkFragment) target;
               ComponentActivity activity = checkResetLinkFragment.n();
               // When n() yields null the click is ignored; otherwise onBackPressed runs on that
               // activity.
               if (activity != null) {
                   activity.onBackPressed();
                   return;
               }
               return;
           case 22:
               AssignParcelFragment assignParcelFragment = (AssignParcelFragment) target;
               assignParcelFragment.getViewModel().process(AssignAction.Confirm.INSTANCE);
               return;
           case 23:
               CancelDeliveryConfirmationSheet cancelDeliveryConfirmationSheet = (CancelDeliveryConfirmationSheet) target;
               cancelDeliveryConfirmationSheet.f0();
               return;
           case 24:
               CancelDeliverySheet cancelDeliverySheet = (CancelDeliverySheet) target;
               cancelDeliverySheet.f0();
               return;
           case 25:
               ItemBoxSizeRadioBtnEpoxyHolder.handleClick((ItemBoxSizeRadioBtnEpoxyHolder) target, view);
               return;
           case 26:
               LocationsBottomSheet locationsBottomSheet = (LocationsBottomSheet) target;
               locationsBottomSheet.f0();
               return;
           case 27:
               DeleteParcelSheet deleteParcelSheet = (DeleteParcelSheet) target;
               deleteParcelSheet.f0();
               return;
           case 28:
               DeliverParcelFragment deliverParcelFragment = (DeliverParcelFragment) target;
               View parcelInfoContainer = deliverParcelFragment.getBinding().parcelInfoContainer;
               // With the info overlay visible the click navigates back; otherwise it logs the overlay and dismisses the error
               if (parcelInfoContainer.getVisibility() == 0) {
                   deliverParcelFragment.getViewModel().process(DeliverAction.NavigateBackAction.INSTANCE);
                   return;
               }
               // The view model's current state value is read and cast once for each id, so at
               // click time it must be a non-null DeliverParcelViewState whose delivery supplies
               // the location id and delivery id for the event.
               deliverParcelFragment.getAnalytics().track(new Event.ParcelDeliveryInfoOverlayOpenedEvent(((DeliverParcelViewState) deliverParcelFragment.getViewModel().getState().getValue()).delivery.getLocationId(), ((DeliverParcelViewState) deliverParcelFragment.getViewModel().getState().getValue()).delivery.getDeliveryId()));
               // Tracking runs before DismissErrorAction is processed, so the event reads the
               // delivery from the state as it was before the dismissal.
               deliverParcelFragment.getViewModel().process(DeliverAction.DismissErrorAction.INSTANCE);
               return;
           default:
               // Catch-all for every caseIndex not listed above, including negative values; passes
               // true to handleDialogResult.
               MakeSureLightBlinkingSheet makeSureLightBlinkingSheet = (MakeSureLightBlinkingSheet) target;
               makeSureLightBlinkingSheet.handleDialogResult(true);
               return;
       }
    }

}
