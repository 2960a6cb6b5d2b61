package onboarding.msisdn.flow

import app.ixvolor.IxvoLor
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel

class RemoteEnvironmentCoroutine(
    private val viewModel: MsisdnInputViewModel,
    private val environment: IxvoLor,
) {

    suspend fun run() {
        // State is set first, so if select throws, the state already shows the new environment.
        viewModel.setState {
            copy(selectedEnvironment = environment)
        }
        viewModel.ixvoLorManager.select(environment)
    }
}
