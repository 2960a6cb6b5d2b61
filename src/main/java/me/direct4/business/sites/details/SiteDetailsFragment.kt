/*
 * Site details screen, drawn from the state and one-shot events of SiteDetailsViewModel. Clicks
 * are turned into SiteDetailsAction values sent to the view model. Each emitted state redraws the
 * image, name, address, type badge, status and spaces count, while the event stream drives
 * navigation to the spaces list. Both collections start in onViewCreated and are tied to the view
 * lifecycle.
 */
package me.direct4.business.sites.details

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hilt.base2.BaseToolbarFragment
import coil.load
import coil.request.CachePolicy
import com.google.android.material.appbar.AppBarLayout
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import me.direct4.business.R
import app.model.Visibility
import app.ui.options.ScreenName
import app.sites.details.ActionSiteSpaces
import app.sites.details.SiteDetailsAction
import app.sites.details.ShowSiteSpaces as SiteDetailsSpacesState
import app.ui.binding.SiteDetailsBinding
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate

class SiteDetailsFragment : BaseToolbarFragment(R.layout.fragment_site_details), ScreenSource {

    override val screen: ScreenName get() = ScreenName.SiteDetailsScreen

    private val viewModel: SiteDetailsViewModel by viewModels()
    private val binding: SiteDetailsBinding by ViewBindingDelegate(SiteDetailsBinding::class.java, this)

    /**
     * Updated by the offset listener and not read anywhere else in this class.
     */
    private var sizeFactor = 0f

    // Share of the app bar that is still expanded
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val scrollRange = appBarLayout.totalScrollRange.toFloat()
        // verticalOffset runs from 0 down to minus the scroll range, so with a range of 200 and an
        // offset of -50 the factor is (200 - 50) / 200 = 0.75.
        sizeFactor = (scrollRange + verticalOffset) / scrollRange
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the app bar by the status bar inset so its content starts below the status bar.
        binding.appBarLayout.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)

        binding.ivBackButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.spacesLayout.setOnClickListener {
            viewModel.submitAction(SiteDetailsAction.ShowSpaces)
        }

        // Setting isChecked from state also calls this listener, so a change is submitted only
        // while the switch is visible.
        binding.swSiteEnable.setOnCheckedChangeListener { _, isChecked ->
            if (binding.swSiteEnable.isVisible) {
                viewModel.submitAction(SiteDetailsAction.ChangeSiteStatus(isChecked))
            }
        }

        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                binding.ivSiteImage.load(state.locationDto.images?.firstImage()?.imagePath) {
                    placeholder(R.drawable.placeholder_company)
                    // Disabling the disk cache means the image is neither read from nor written to
                    // disk, so each load goes past any on-disk copy.
                    diskCachePolicy(CachePolicy.DISABLED)
                }

                binding.tvName.text = state.locationDto.name
                binding.tvAddress.text = "${state.locationDto.address} ${state.locationDto.city}"

                // PUBLIC gets the public text and background, and every other non-null type gets
                // the community style. A null type hides the badge.
                state.locationDto.locationType?.let { type ->
                    if (type == Visibility.PUBLIC) {
                        binding.tvTypeBadge.setText(R.string.site_type_public)
                        binding.tvTypeBadge.setBackgroundResource(R.drawable.bg_site_type_public)
                    } else {
                        binding.tvTypeBadge.setText(R.string.site_type_community)
                        binding.tvTypeBadge.setBackgroundResource(R.drawable.bg_site_type_community)
                    }
                    binding.tvTypeBadge.isVisible = true
                } ?: kotlin.run {
                    binding.tvTypeBadge.isVisible = false
                }

                // The enabled flag picks both the subtitle text and its leading icon, a check for
                // enabled and a critical mark for disabled.
                binding.tvSiteStatusSubtitle.text = if (state.locationDto.isEnabled) {
                    getString(R.string.sites_status_enabled)
                } else {
                    getString(R.string.sites_status_disabled)
                }
                binding.tvSiteStatusSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (state.locationDto.isEnabled) {
                        R.drawable.ic_check_circle_16
                    } else {
                        R.drawable.ic_critical_circle_16
                    }, 0, 0, 0
                )

                binding.swSiteEnable.isGone = true
                binding.swSiteEnable.isChecked = state.locationDto.isEnabled
                // The switch stays disabled while a status request runs, which blocks a second
                // toggle before the first one finishes.
                binding.swSiteEnable.isEnabled = !state.statusChangeInProgress

                binding.tvSpacesCount.text = state.locationDto.boxesCount.toString()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Events other than ShowSiteSpaces are ignored here. That event navigates with the
            // location carried in the event, not the one in the current state.
            viewModel.events.collect { action ->
                if (action is SiteDetailsSpacesState) {
                    findNavController().navigate(
                        ActionSiteSpaces(action.locationDto)
                    )
                }
            }
        }
    }

}
