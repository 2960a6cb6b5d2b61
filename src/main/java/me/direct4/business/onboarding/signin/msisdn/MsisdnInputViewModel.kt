/*
 * Runs the phone-number entry screen as a Redux-style view model: each InputAction goes through
 * reduce, which either copies new values into the state or launches a coroutine in viewModelScope
 * that receives this view model. The starting state comes from initialState in the companion,
 * which reads the current environment setup and the build type. submitMsisdn tracks a
 * registration-start event, asks the user repository to send a verification code, and then emits
 * navigation to OTP input for the same number.
 */
package me.direct4.business.onboarding.signin.msisdn

import common.callbacks.TestAccountsRepository
import app.analytics.CompositeTracker
import app.analytics.Event
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.base.AppBuildConfig
import app.infra.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import onboarding.msisdn.flow.InputAction
import onboarding.msisdn.flow.MsisdnInputViewState
import onboarding.msisdn.flow.NavigationEvent
import onboarding.msisdn.flow.fetchTestAccounts
import onboarding.msisdn.flow.loadCustomUrl
import onboarding.msisdn.flow.msisdnOnContinueCoroutine
import onboarding.msisdn.flow.remoteEnvironmentCoroutine
import app.data.local.CustomEnvironmentUrlSetter
import app.ixvolor.IxvoLor
import app.ixvolor.IxvoLorManager
import app.ixvolor.IxvoLorSettings
import app.repository.UserRepository
import app.data.local.LocalSettings

class MsisdnInputViewModel(
    val userRepository: UserRepository,
    private val appHash: String,
    val testAccountsRepository: TestAccountsRepository,
    val dispatchers: AppDispatchers,
    ixvoLorSettings: IxvoLorSettings,
    val ixvoLorManager: IxvoLorManager,
    appBuildConfig: AppBuildConfig,
    val localSettings: LocalSettings,
    private val tracking: CompositeTracker,
) : BaseReduxViewModel<MsisdnInputViewState, InputAction, NavigationEvent>(
    initialState(
        ixvoLorManager,
        ixvoLorSettings,
        appBuildConfig
    )
) {

    /**
     * Refresh and Submit launch the same continue coroutine, and Dismiss launches the test-account
     * fetch. Any action not matched here is ignored.
     */
    override fun reduce(action: InputAction) {
      when (action) {
      InputAction.Refresh -> {
        viewModelScope.launch { msisdnOnContinueCoroutine(this@MsisdnInputViewModel) }
      }

      is InputAction.PhoneNumberValidAction -> launchSetState(viewModelScope) {
        // Only the number and its validity change; the other fields of the state stay as they
        // were.
        copy(
            phoneNumber = action.phoneNumber,
            isValid = action.isValid
        )
      }

      InputAction.Submit -> viewModelScope.launch {
        msisdnOnContinueCoroutine(this@MsisdnInputViewModel)
      }

      is InputAction.RemoteEnvironmentSelected -> {
        // The environment coroutine and, for a custom environment, the custom URL load are
        // separate launches, so the code fixes no order between them.
        viewModelScope.launch { remoteEnvironmentCoroutine(this@MsisdnInputViewModel, action.ixvoLor) }
        if (action.ixvoLor is IxvoLor.CustomEnv) {
          viewModelScope.launch { loadCustomUrl(this@MsisdnInputViewModel) }
        }
      }
      is InputAction.Dismiss -> {
        viewModelScope.launch { fetchTestAccounts(this@MsisdnInputViewModel) }
      }

      is InputAction.ChangedCustomUrl -> {
        val customEnvUrl = action.url
        // runBlocking holds the calling thread until the URL is stored, so the write is finished
        // before the environment coroutine on the next launch starts.
        runBlocking { localSettings.CustomEnvironmentUrlSetter(action.url) }
        val ixvoLor = IxvoLor.CustomEnv(customEnvUrl)
        viewModelScope.launch { remoteEnvironmentCoroutine(this@MsisdnInputViewModel, ixvoLor) }
      }

      else -> Unit
      }
    }

  /**
   * Tracking runs first. If sending the code throws, no navigation event is emitted.
   */
  suspend fun submitMsisdn(userInput: String) {
    tracking.normalizeAndTrack(Event.CompleteRegistrationStartedEvent)

    userRepository.sendVerificationCodeToPhone(userInput, appHash)
    eventChannel.emit(NavigationEvent.NavigateToOtpInput(userInput))
    }

    companion object {
        private fun initialState(
            ixvoLorManager: IxvoLorManager,
            ixvoLorSettings: IxvoLorSettings,
            app: AppBuildConfig,
        ): MsisdnInputViewState {
            // The selection and the environment list are read before refresh(), so the initial
            // state holds the values from before that call.
            val selectedEnvironment = ixvoLorManager.selectedEnvironment
            val remoteEnvs = ixvoLorSettings.envs
            ixvoLorSettings.refresh()
            val buildType = app.buildType
            // Environment selection is offered only for the first two build types
            val canSelectEnv =
                buildType == 2 || buildType == 1
            // Both pickers share one flag, so they are either both shown or both hidden. A new
            // screen starts with an empty, invalid number and no loading.
            return MsisdnInputViewState( phoneNumber = "",
                    isValid = false,
                    selectedEnvironment = selectedEnvironment, allEnvironments = remoteEnvs,
                    showTestAccountPicker = canSelectEnv, showEnvironmentPicker = canSelectEnv, isLoading = false)
        }
    }
}
