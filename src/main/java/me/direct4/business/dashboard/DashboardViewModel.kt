package me.direct4.business.dashboard

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.CompositeTracker
import app.analytics.Event
import app.dashboard.Destination
import app.dashboard.DashboardEvent
import app.dashboard.DashboardViewState
import app.dashboard.DeepLinkFlow
import app.dashboard.OnActionSecondSuspend
import app.dashboard.OnActionSuspend
import app.dashboard.ShowDeeplinkSheet
import app.dashboard.ShowDeliverSnackbar
import app.dashboard.ShowParcelCreatedSnackbar
import app.dashboard.ShowParcelDetails
import app.dashboard.ShowSwitchingCompanyToast
import app.data.local.DisplayNameLoader
import app.data.local.LocalSettings
import app.data.local.setSelectedCompanyId
import app.hilt.base2.BaseReduxViewModel
import app.repository.UserCompaniesRepository
import app.resource.Resource
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.util3.AppUtils
import dashboard.DeliverParcelOutcome
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.direct4.business.navigation.dashboard.DashboardSnackbarAction

@Suppress(names = ["EXPERIMENTAL_API_USAGE"])
class DashboardViewModel(
  val userCompaniesRepository: UserCompaniesRepository,
  localSettings: LocalSettings,
  phoneNumberInstance: PhoneNumberUtil,
  val savedStateHandle: SavedStateHandle,
  val tracking: CompositeTracker,
) : BaseReduxViewModel<DashboardViewState, Destination, DashboardEvent>(
  DashboardViewState(
       isUserAdmin = localSettings.isUserAdmin(),
    companies = null,
    selectedCompany = null,
    refreshing = true,
        username = runBlocking { localSettings.DisplayNameLoader() },
         phoneNumber = localSettings.userMsisdn()?.let {
           /**
            * Stays null when no msisdn is stored.
            */
           AppUtils.formatInternational(phoneNumberInstance, it)
         }
       )
) {
  // Emits the force-reload flag for the company list.
  private val refreshRequests = MutableSharedFlow<Boolean>(replay = 1)

  init {
    viewModelScope.launch {
      // The shared flow has replay 1 and nothing else emits into it, so this first false starts
      // the company load without forcing a reload.
      refreshRequests.emit(false)
      // flatMapLatest cancels the previous repository flow whenever a new reload flag arrives.
      collectAndSetState(refreshRequests.flatMapLatest { forceReload ->
        userCompaniesRepository.getUserCompanies(onFetchSuccess = { /* Intentionally empty */ },
            onFetchFailed = { /* Intentionally empty */ }, forceRefresh = forceReload)
      }) {
        // Only a Cached resource, sent while the fetch runs, keeps refreshing true; any other
        // resource clears it.
        val refreshing =
          if (it is Resource.Cached)
            true
          else
            false

        copy(companies = it.data, refreshing = refreshing)
      }
    }

    viewModelScope.launch {
      collectAndSetState(userCompaniesRepository.getSelectedCompanyFlow()) { selectedCompany ->
        copy(selectedCompany = selectedCompany)
      }
    }

    // Handle a one-shot snackbar action passed through the saved state.
    // The action is consumed and removed so it isn't shown again.
    val snackAction = savedStateHandle.get<DashboardSnackbarAction>("snackBarAction")
    if (snackAction != null) {
      viewModelScope.launch {
        when (snackAction) {
          is DashboardSnackbarAction.DeliverResult ->
            effects.emit(ShowDeliverSnackbar(snackAction.deliveryId, DeliverParcelOutcome.values()[snackAction.outcome - 1]))
          is DashboardSnackbarAction.ParcelCreated ->
            effects.emit(ShowParcelCreatedSnackbar(snackAction.deliveryId))
          else -> Unit
        }
      }
      // The launched coroutine already holds the action, so removing the key here does not cancel
      // it.
      savedStateHandle.remove<Any>("snackBarAction")
    }

    // Handle a tracking-number deep link passed through the saved state.
    viewModelScope.launch {
      handleDeepLink()
    }
  }

  private suspend fun handleDeepLink() {
    val intent = savedStateHandle.get<Intent>("android-support-nav:controller:deepLinkIntent") ?: return
    when (intent.action) {
      "me.direct4.business.action.VIEW_TRACKING_NUM" -> {
        tracking.normalizeAndTrack(Event.DeepLinkTrackingNumberEvent())
        val trackingNum = intent.getStringExtra("me.direct4.business.extra.TRACKING_NUM") ?: return
        // A missing extra yields the -1 default, which ends handling.
        val companyId = intent.getIntExtra("me.direct4.business.extra.COMPANY_ID", -1)
        if (companyId == -1) return

        // Suspends until a selected company is non-null.
        val currentCompany = userCompaniesRepository.getSelectedCompanyFlow().filterNotNull().first()

        // Read the company list without forcing a reload.
        val result = DeepLinkFlow(
          userCompaniesRepository.getUserCompanies(
            onFetchSuccess = { },
            onFetchFailed = { },
            forceRefresh = false
          )
        ).first()

        // Unknown company: ignore the deep link.
        val targetCompany = result.data!!.firstOrNull { it.id == companyId } ?: return

        // Switch only when the link targets another company; the toast names the company switched
        // to.
        if (currentCompany.id != companyId) {
          // Switch to the target company and remember it as the selected one.
          userCompaniesRepository.selectedCompanyState.value = targetCompany
          // Writes the selected id synchronously, before the toast and sheet effects are emitted.
          runBlocking { userCompaniesRepository.localSettings.setSelectedCompanyId(targetCompany.id) }
          effects.emit(ShowSwitchingCompanyToast(targetCompany.name))
        }

        // Route to the Track tab with the tracking number.
        effects.emit(ShowDeeplinkSheet(trackingNum))
        // Removed only on the full success path, so every early return leaves the intent in saved
        // state.
        savedStateHandle.remove<Any>("android-support-nav:controller:deepLinkIntent")
      }
    }
  }

  /** The state DashboardFragment renders: tabs, scan button, company logo, or the no-companies view. */
  val dashboardViewState: StateFlow<DashboardViewState>
    get() = stateFlow

  fun magicScanClicked() = submitAction(Destination.Primary)

  fun scanActionClicked() = submitAction(Destination.Primary)

  fun onProfileLongClicked() = submitAction(Destination.Secondary)

  /** Loads the company list again from the server (the retry of the no-companies view). */
  fun refreshUser() {
    viewModelScope.launch {
      setState { copy(refreshing = true) }
      refreshRequests.emit(true)
    }
  }

  /** Signs out: MainActivity answers by going to the login screen and clearing the session. */
  fun signOut() {
    userCompaniesRepository.logout()
  }

  fun onDeliverResultDetailsClicked(event: ShowDeliverSnackbar) {
    viewModelScope.launch { effects.emit(ShowParcelDetails(event.deliveryId)) }
  }

  fun onParcelCreatedActionClicked(event: ShowParcelCreatedSnackbar) {
    viewModelScope.launch { effects.emit(ShowParcelDetails(event.deliveryId)) }
  }

  override fun reduce(action: Destination) {
    when (action) {
      // Other destinations are ignored.
      Destination.Primary -> viewModelScope.launch(block = OnActionSuspend(null, this))

      Destination.Secondary -> viewModelScope.launch(block = OnActionSecondSuspend(null, this))

      else -> Unit
    }
  }
}
