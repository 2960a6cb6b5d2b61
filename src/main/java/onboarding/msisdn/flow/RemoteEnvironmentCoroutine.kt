package onboarding.msisdn.flow

import app.ixvolor.IxvoLor
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel

suspend fun remoteEnvironmentCoroutine(
    viewModel: MsisdnInputViewModel,
    environment: IxvoLor,
) {
        // State is set first, so if switchEnv throws, the state already shows the new environment.
        viewModel.setState {
            copy(selectedEnvironment = environment)
        }
        viewModel.ixvoLorManager.switchEnv(environment)
}
