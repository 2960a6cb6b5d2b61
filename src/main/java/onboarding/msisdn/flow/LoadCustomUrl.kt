/*
 * Reads the stored custom environment URL, using an empty string when none is stored, and sends it
 * in ShowCustomUrlInput.
 */
package onboarding.msisdn.flow

import kotlinx.coroutines.runBlocking
import app.data.local.CustomEnvironmentUrlLoader
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel

suspend fun loadCustomUrl(model: MsisdnInputViewModel) {
    val url = runBlocking { model.localSettings.CustomEnvironmentUrlLoader() } ?: ""

    model.eventChannel.send(NavigationEvent.ShowCustomUrlInput(url))
}
