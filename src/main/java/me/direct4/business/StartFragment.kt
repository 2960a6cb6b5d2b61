/*
 * Chooses the first screen from whether a session token is stored, then navigates away at once.
 */
package me.direct4.business

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.base.InjectedFragment
import app.data.local.UserTokenLoader
import app.repository.UserRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * The start destination: sends a signed-in user (a session token is stored) to the dashboard and
 * anyone else to the phone-number sign-in. Both actions leave this screen off the back stack.
 */
@AndroidEntryPoint
class StartFragment : InjectedFragment(R.layout.fragment_start) {

    @Inject
    lateinit var userRepository: UserRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same test UserRepository makes at construction: a stored token means a user is
        // signed in.
        val token = runBlocking { userRepository.localSettings.UserTokenLoader() }
        // runBlocking holds the main thread until the token read ends, so this never runs with the
        // token unknown. Any non-null token leads to the dashboard and null leads to login.
        findNavController().navigate(if (token != null) R.id.actionDashboard else R.id.actionLogin)
    }
}
