/*
 * Shows the signed-in user's profile: name, e-mail, phone, theme, language, app version and the
 * role at the selected company, with rows that navigate to screens for changing them. Stored user
 * fields are read once when the view is created, while the company logo and role line follow the
 * view model's state flow. Logout is a round trip: the logout row opens a sheet, a fragment result
 * on the gateway key dispatches Logout to the view model, and a LoggedOut event from the view
 * model hands control to the main activity. When asked through ScrollToTopHandler, the fragment
 * scrolls itself back to the top.
 */
package me.direct4.business.dashboard.profile

import app.ui.options.ScreenName
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profile.ContextWrappedFragment
import app.profile.UserProfileAction
import app.profile.UserProfileEvent
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.base.AppBuildConfig
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import app.ixvolor.IxvoLorSettings
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.language.SupportedLanguage
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.FragmentUserProfileBinding
import app.util3.AppUtils
import app.data.local.DisplayNameLoader
import app.data.local.LocalSettings
import app.data.local.UserEmailFlowFetch
import app.data.local.UserFirstNameFlowFetch
import tabs.ScrollToTopHandler
import app.theme.ThemeMode
import ui.binding2.FragmentViewBindingDelegate
import app.analytics.ScreenSource

@AndroidEntryPoint
class UserProfileFragment : ContextWrappedFragment(R.layout.fragment_user_profile), ScrollToTopHandler,
    ScreenSource {

    @Inject
    lateinit var appBuildConfig: AppBuildConfig

    @Inject
    lateinit var ixvoLorSettings: IxvoLorSettings

    @Inject
    lateinit var localSettings: LocalSettings

    @Inject
    lateinit var phoneNumberInstance: PhoneNumberUtil

    override val screen: ScreenName
        get() = ScreenName.DashboardProfileScreen

    /**
     * Scoped to this fragment, so the view model and its company-flow collection outlive
     * configuration changes and end only when the fragment is finally removed.
     */
    private val viewModel: UserProfileViewModel by viewModels()

    private val binding: FragmentUserProfileBinding by FragmentViewBindingDelegate(
        FragmentUserProfileBinding::class.java,
        this
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.userInfoContainer.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        // Each runBlocking waits for the stored value before the text is set; these fields are
        // read only here, so edits made elsewhere show only after the view is created again.
        binding.tvUserName.text = runBlocking { UserFirstNameFlowFetch(localSettings)() }
        binding.tvProfileName.text = runBlocking { localSettings.DisplayNameLoader() }
        binding.tvProfileMail.text = runBlocking { UserEmailFlowFetch(localSettings)() }
        // Needs a stored MSISDN: a null from userMsisdn() throws NullPointerException at the !!,
        // before any of the click listeners below are set.
        binding.tvProfilePhone.text =
            AppUtils.formatInternational(phoneNumberInstance, localSettings.userMsisdn()!!)

        binding.userInfoContainer.setOnClickListener {
            findNavController().navigate(UserProfileFragmentDirections.actionToProfileInfo())
        }

        binding.clName.setOnClickListener {
            findNavController().navigate(UserProfileFragmentDirections.actionToName())
        }

        binding.clMail.setOnClickListener {
            findNavController().navigate(UserProfileFragmentDirections.actionToEMail())
        }

        binding.llAccount.setOnClickListener {
            findNavController().navigate(UserProfileFragmentDirections.actionToMyAccount())
        }

        // Theme

        // Falls back to the first theme when none matches the current night mode
        binding.tvGeneralTheme.setText(
            (ThemeMode.values().firstOrNull { it.nightMode == AppCompatDelegate.getDefaultNightMode() }
                ?: ThemeMode.values().first()).valueResourceId()
        )

        binding.clTheme.setOnClickListener {
            findNavController().navigate(UserProfileFragmentDirections.actionToTheme())
        }
        // The picker, a dialog beside this screen, stores the theme label under RESULT_ARGS_THEME.
        // If that entry is missing, the current label stays.
        parentFragmentManager.setFragmentResultListener(
            "DASHBOARD_PROFILE_THEME_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            val themeString = bundle.getString("RESULT_ARGS_THEME") ?: return@setFragmentResultListener
            binding.tvGeneralTheme.text = themeString
        }

        // Language

        val language = Locale.getDefault().language
        // Compares the default locale's language code without regard to case, so "de" matches a
        // code "DE"; an unmatched code such as "xx" shows English's local name.
        binding.tvGeneralLanguage.text =
            (SupportedLanguage.values().firstOrNull { it.code.equals(language, ignoreCase = true) }
                ?: SupportedLanguage.ENGLISH).let { getString(it.localNameRes) }

        binding.clLanguage.setOnClickListener {
            findNavController().navigate(UserProfileFragmentDirections.actionToLanguage())
        }

        // Any result on this key (from the logout sheet beside this screen) triggers logout; the
        // bundle contents are ignored.
        parentFragmentManager.setFragmentResultListener(
            "GATEWAY_USER_PROFILE_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.dispatch(UserProfileAction.Logout)
        }

        binding.llLogout.setOnClickListener {
            findNavController().navigate(UserProfileFragmentDirections.actionToLogout())
        }

        // Joins name and code as "name (code)", e.g. versionName 2.4.1 and versionCode 57 give
        // "2.4.1 (57)".
        binding.tvVersionName.text = StringBuilder()
            .append(appBuildConfig.versionName)
            .append(" (")
            .append(appBuildConfig.versionCode)
            .append(')')
            .toString()

        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again on the next onViewCreated; LoggedOut is the only case in the when.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    UserProfileEvent.LoggedOut -> getMainActivity().logOut()
                }
            }
        }

        // Called on every onViewCreated, after the listeners and the event collector above are in
        // place.
        ixvoLorSettings.refresh()

        viewLifecycleOwner.lifecycleScope.launch {
            // Each state emission reloads the logo and rebuilds the role line; with no selected
            // company, both placeholders in the role text become empty strings.
            viewModel.state.collect { state ->
                binding.ivCompanyLogo.load(state.selectedCompany?.logoImage) {
                    crossfade(true)
                    placeholder(R.drawable.placeholder_company)
                    // 12dp corner radius in pixels
                    val radius = Resources.getSystem().displayMetrics.density * 12.0f
                    // Uses the system density rather than this fragment's resources, e.g. density
                    // 3.0 gives a 36 px radius.
                    transformations(RoundedCornersTransformation(radius))
                    // Keeps the logo out of Coil's memory cache, so a load never reuses an
                    // in-memory copy of an earlier logo.
                    memoryCachePolicy(CachePolicy.DISABLED)
                }
                // The third argument true makes each replace ignore case, so ":ROLE[text]" would
                // match as well, and every occurrence of a placeholder is replaced.
                binding.tvUserRoleAtCompany.text =
                    resources.getString(R.string.dashboard_profile_user_role_at_company)
                        .replace(":role[Text]", state.selectedCompany?.roleName.orEmpty(), true)
                        .replace(":company[Text]", state.selectedCompany?.name.orEmpty(), true)
            }
        }
    }

    /**
     * Returns true after starting a smooth scroll when scrollY is not zero, and false when already
     * at the top. The view check comes first, so a missing view returns false before the binding
     * is read.
     */
    override fun isEnabled(): Boolean {
        view ?: return false
        return if (binding.scrollView.scrollY != 0) {
            binding.scrollView.smoothScrollTo(0, 0)
            true
        } else {
            false
        }
    }
}
