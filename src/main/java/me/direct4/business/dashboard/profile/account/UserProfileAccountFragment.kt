/*
 * Shows the account and privacy screen: it pads the app bar by the status bar inset, attaches the
 * toolbar, opens the privacy policy and terms links through AppUtils.openPdfUrl and sends the
 * delete row to the deleteAccountConfirmation destination. The screen property names it for
 * ScreenSource.
 */
package me.direct4.business.dashboard.profile.account

import android.os.Bundle
import android.view.View
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import app.hilt.base2.BaseToolbarFragment
import app.util3.AppUtils
import androidx.navigation.fragment.findNavController
import dev.chrisbanes.insetter.applyInsetter
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.FragmentUserProfileAccountPrivacyBinding

class UserProfileAccountFragment :
    BaseToolbarFragment(R.layout.fragment_user_profile_account_privacy),
    ScreenSource {

    private val binding by ViewBindingDelegate(FragmentUserProfileAccountPrivacyBinding::class.java, this)

    override val screen: ScreenName
        get() = ScreenName.UserProfileAccountAndPrivacyScreen

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The status bar inset is applied as padding, so the app bar's content sits below the
        // status bar rather than under it.
        binding.appBarLayout.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        setupToolbar(binding.toolbar)

        // Both link rows read their URL from a string resource when tapped and hand it to
        // AppUtils.openPdfUrl with the fragment's context.
        binding.clPrivacyPolicy.setOnClickListener {
            AppUtils.openPdfUrl(requireContext(), getString(R.string.about_links_privacy_policy))
        }

        binding.clTerms.setOnClickListener {
            AppUtils.openPdfUrl(
                requireContext(),
                getString(R.string.about_links_terms_and_conditions),
            )
        }

        // Opens the password confirmation sheet that deletes the account.
        binding.clDeleteAccount.setOnClickListener {
            findNavController().navigate(R.id.deleteAccountConfirmation)
        }
    }
}
