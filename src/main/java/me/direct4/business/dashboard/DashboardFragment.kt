/*
 * Hosts the main screen: a bottom navigation bar tied to a nested navigation host, plus a scan
 * action and a fallback panel for users with no companies. Clicks go to DashboardViewModel, and
 * two flows come back from it: one-off events, which show snackbars, toasts, sheets or navigation,
 * and view state, which switches between the normal dashboard and the no-companies panel. The
 * nested NavController is set up in onViewCreated, and the back-press handler needs it.
 */
package me.direct4.business.dashboard

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.snackbar.Snackbar
import app.dashboard.DashboardEvent as DashboardViewEvent
import app.dashboard.DismissDeeplinkSheet
import app.dashboard.ShowCompanySwitcher
import app.dashboard.ShowDeeplinkSheet
import app.dashboard.ShowDeliverSnackbar
import app.dashboard.ShowMagicScanSheet
import app.dashboard.ShowParcelCreatedSnackbar
import app.dashboard.ShowParcelDetails
import app.dashboard.ShowSwitchingCompanyToast
import app.delivery.actions.ActionParcelDetails
import company.switcher.CompanySwitcherSheet
import app.dashboard.DashboardViewState
import dashboard.DeliverParcelOutcome
import app.dashboard.HiltDashboardFragment
import dashboard.deeplink.DeeplinkSheet
import dashboard.deeplink.MagicScanBoxSheet
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.FragmentDashboardBinding
import util.dpToPx
import ui.binding2.FragmentViewBindingDelegate

class DashboardFragment : HiltDashboardFragment(R.layout.fragment_dashboard) {
    private val viewModel: DashboardViewModel by viewModels()
    private val binding: FragmentDashboardBinding by FragmentViewBindingDelegate(FragmentDashboardBinding::class.java, this)
    /**
     * Set in onViewCreated before the back callback below can run; that callback uses this nested
     * controller, not the one hosting this fragment.
     */
    private lateinit var navController: NavController

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Moves scanAction clear of the navigation bar with a margin, while the error container
        // below pads its content against both system bars.
        binding.scanAction.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }

        binding.noCompaniesErrorContainer.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }

        binding.scanAction.setOnClickListener {
            viewModel.magicScanClicked()
        }

        binding.retryButton.setOnClickListener {
            viewModel.refreshUser()
        }

        binding.signOutButton.setOnClickListener {
            viewModel.signOut()
        }

        // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and start again on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                handleEvent(event)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dashboardViewState.collect { result ->
                renderViewState(result)
            }
        }

        // Pair bottomNav with NavController
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        binding.bottomNav.setupWithNavController(navController)
        // Tapping the item already selected pops that tab's stack back to its start destination,
        // which stays on the stack because inclusive is false.
        binding.bottomNav.setOnItemReselectedListener { item ->
            navHostFragment.navController.popBackStack(item.itemId, false)
        }

        binding.scanAction.setOnClickListener {
            viewModel.scanActionClicked()
        }

        // Registered with viewLifecycleOwner so the callback is removed along with the view; back
        // first pops the nested stack, and only when nothing is left to pop does it finish the
        // activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!navController.popBackStack()) {
                        requireActivity().finish()
                    }
                }
            }
        )
    }

    private fun handleEvent(event: DashboardViewEvent) {
        when (event) {
            DismissDeeplinkSheet -> {
                // Dismisses every DeeplinkSheet among the child fragments, so several open sheets
                // all close.
                childFragmentManager.fragments.filterIsInstance<DeeplinkSheet>().forEach { it.dismiss() }
            }
            is ShowDeliverSnackbar -> {
                // As an expression, this when must cover every outcome, so a new outcome cannot
                // compile until it is given a text.
                val snackbarTextResId: Int = when (event.outcome) {
                    DeliverParcelOutcome.SUCCESSFUL_DELIVERY ->
                        R.string.deliver_result_snackbar_successful_delivery

                    DeliverParcelOutcome.SUCCESSFUL_PICKUP ->
                        R.string.deliver_result_snackbar_successful_pickup

                    DeliverParcelOutcome.TRY_LATER ->
                        R.string.deliver_result_snackbar_try_later

                    DeliverParcelOutcome.MOVED_TO_HISTORY ->
                        R.string.deliver_result_snackbar_moved_to_history
                }
                Snackbar
                    .make(
                        /* view = */
                        binding.root,
                        /* text = */
                        snackbarTextResId,
                        /* duration = */
                        Snackbar.LENGTH_LONG
                    ).apply {
                    // Only a delivery or a move to history gets a see-details action; pickup and
                    // try-later show plain text.
                    if (event.outcome == DeliverParcelOutcome.SUCCESSFUL_DELIVERY || event.outcome == DeliverParcelOutcome.MOVED_TO_HISTORY) {
                        setAction(context.getText(R.string.deliver_result_snackbar_see_details_action)) {
                            viewModel.onDeliverResultDetailsClicked(event)
                        }
                    }
                }.show()
            }

            is ShowParcelCreatedSnackbar -> {
                val snackbarTextResId: Int = R.string.add_new_parcel_success_snackbar_text
                Snackbar
                    .make(binding.root, snackbarTextResId, Snackbar.LENGTH_LONG)
                    .apply {
                        setAction(
                            context.getText(
                                R.string.add_new_parcel_success_snackbar_action
                            )
                        ) {
                            viewModel.onParcelCreatedActionClicked(event)
                        }
                    }.show()
            }

            is ShowSwitchingCompanyToast -> {
                val context = requireContext()
                val message = "Switching company to: ${event.companyName}"
                val toast = Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_SHORT
                )

                // Tint the toast background on Android 10 and lower
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.view!!.background.setTint(context.getColor(R.color.interactive_toast_bg))
                }
                toast.show()
            }

            is ShowDeeplinkSheet -> {
                DeeplinkSheet().apply {
                    // The sheet reads the tracking number from its arguments under this exact key.
                    arguments = bundleOf("ARGS_TRACKING_NUMBER" to event.trackingNumber)
                }.show(childFragmentManager, null)
            }

            ShowMagicScanSheet -> MagicScanBoxSheet().show(childFragmentManager, null)

            ShowCompanySwitcher -> CompanySwitcherSheet().show(childFragmentManager, null)

            is ShowParcelDetails -> findNavController().navigate(ActionParcelDetails(event.deliveryId, null))
        }
    }

    /**
     * The hasCompanies flag picks the layout: with companies, the nav host and bottom bar show and
     * menu items follow permissions; without, the bar and host hide and either the loader or the
     * error panel shows, depending on refreshing.
     */
    private fun renderViewState(result: DashboardViewState) {
        if (result.hasCompanies) {
            binding.bottomNav.isVisible = true
            setNavMenuVisible(result.hasActiveCompany)

            // An inactive selected company keeps the scan action visible but disabled and tinted
            // with the disabled icon color.
            binding.scanAction.isEnabled = result.selectedIsActive
            val imageTintList = if (result.selectedIsActive) {
                R.color.icon_default
            } else {
                R.color.icon_disabled
            }
            binding.scanAction.imageTintList =
                AppCompatResources.getColorStateList(requireContext(), imageTintList)

            binding.navHostContainer.isVisible = true
            binding.noCompaniesErrorContainer.isVisible = false
            binding.loadingIndicator.isVisible = false

            val canViewLocationBoxes = result.canViewLocationBoxes
            val hasActiveCompany = result.hasActiveCompany

            // Menu items that are not found are skipped by the safe call rather than failing.
            val siteMenuItem = binding.bottomNav.menu.children
                .firstOrNull { it.itemId == R.id.nav_graph_dashboard_sites }
            siteMenuItem?.isVisible = canViewLocationBoxes

            val reportMenuItem = binding.bottomNav.menu.children
                .firstOrNull { it.itemId == R.id.report_dummy }
            reportMenuItem?.isVisible = hasActiveCompany

            // Let the profile item keep the colors of its own icon
            binding.bottomNav.menu.children
                .indexOfFirst { it.itemId == R.id.nav_graph_profile }
                .takeIf { it != -1 }
                ?.let { index ->
                    val menuView = binding.bottomNav.getChildAt(0) as ViewGroup
                    val menuItemView = menuView.getChildAt(index)
                    if (menuItemView != null) {
                        val itemView = menuItemView as BottomNavigationItemView
                        itemView.setIconTintList(null)
                        // Returning true consumes the long click, so no default long-press
                        // handling runs after onProfileLongClicked.
                        menuItemView.setOnLongClickListener {
                            viewModel.onProfileLongClicked()
                            true
                        }
                    }
                }

            // Show the selected company's logo as the profile item icon
            result.selectedCompany?.let {
                // The loaded drawable becomes the profile icon; when the logo data is null, the
                // fallback profile drawable is used instead. The disk cache is off, and the size
                // is 24 dp in pixels.
                val request = ImageRequest.Builder(requireContext())
                    .data(it.logoImage)
                    .target { drawable ->
                        setProfileMenuIcon(drawable)
                    }
                    .fallback(R.drawable.bottom_nav_user_profile)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .size(24.dpToPx)
                    .build()

                ImageLoader.Builder(requireContext())
                    .build()
                    .enqueue(request)
            }
        } else {
            // Setup the UI for the no companies case
            binding.bottomNav.isVisible = false
            setNavMenuVisible(false)

            binding.navHostContainer.isVisible = false
            // The two views are opposites: while refreshing only the loader shows, and afterwards
            // only the error panel with the user's name and phone.
            binding.noCompaniesErrorContainer.isVisible = !result.refreshing
            binding.loadingIndicator.isVisible = result.refreshing

            binding.userNameText.text = result.username
            binding.userPhoneText.text = result.phoneNumber
        }
    }

    /**
     * Also called with false when there are no companies; this hides both the placeholder menu
     * item and scanAction, using GONE so scanAction takes no space.
     */
    fun setNavMenuVisible(visible: Boolean) {
        binding.bottomNav.menu.children
            .firstOrNull { it.itemId == R.id.magic_scan_dummy }
            ?.isVisible = visible
        binding.scanAction.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Runs from the image request's target callback after rendering, so the icon can change after
     * renderViewState has returned.
     */
    private fun setProfileMenuIcon(icon: Drawable) {
        binding.bottomNav.menu.children
            .firstOrNull { it.itemId == R.id.nav_graph_profile }
            ?.icon = icon
    }
}
