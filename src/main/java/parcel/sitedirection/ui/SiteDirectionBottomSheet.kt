/*
 * Displays a bottom sheet with a site's name, written directions and an image pager, driven by
 * SiteDirectionViewModel. When the view is created it wires the close button and the image
 * adapter, asks the view model to reload, and then collects two flows in the view's lifecycle
 * scope. One flow carries one-shot effects that open an error dialog; the other carries state that
 * sets each widget's visibility and content. The error dialog's answer comes back through a result
 * listener keyed by the same request key used to show it.
 */
package parcel.sitedirection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AlertDialogFragment.AlertResult
import app.ui.options.ScreenName
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.overview.HiltFragment
import me.direct4.business.parcel.databinding.SheetSiteDirectionBinding
import me.direct4.business.parcel.details.siteDirection.SiteDirectionViewModel
import me.direct4.business.ui.util.autoCleared

class SiteDirectionBottomSheet : HiltFragment(3), ScreenSource {
    private val viewModel by viewModels<SiteDirectionViewModel>()

    private var binding: SheetSiteDirectionBinding by autoCleared()
    private lateinit var adapter: SiteImageAdapter

    override val screen: ScreenName get() = ScreenName.ParcelDetailsLocationDetailsModalScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetSiteDirectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before any dialog can be shown, so an answer is not missed; only TRY_AGAIN
        // reacts, sending SiteEvent.Back, and other results are ignored.
        AlertDialogFragment.setResultListener(
            REQUEST_SITE_DIRECTION_ERROR,
            childFragmentManager,
            viewLifecycleOwner
        ) { result, _ ->
            if (result == AlertResult.TRY_AGAIN) viewModel.submitAction(SiteEvent.Back)
        }

        binding.ivCloseButton.setOnClickListener { dismiss() }

        adapter = SiteImageAdapter()
        binding.viewPager.adapter = adapter

        // Requests fresh data on each view creation, so a recreated view fetches again.
        viewModel.reduce(SiteEvent.Reload)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect {
                when (it) {
                    is SiteEffect.ShowRequestError -> {
                        AlertDialogFragment.newInstance(requireContext(), REQUEST_SITE_DIRECTION_ERROR, it.errorResult)
                            .show(childFragmentManager, null)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                binding.tvSiteTitle.text = it.siteName
                binding.loadingIndicator.isVisible = it.refreshing
                // Shown only when there is neither a description nor any image, regardless of
                // refreshing.
                binding.clDirections.isVisible = it.description.isNullOrEmpty() && it.images.isEmpty()
                binding.viewPager.isVisible = !it.refreshing && it.images.isNotEmpty()
                binding.tabLayout.isVisible = !it.refreshing && it.images.isNotEmpty()
                // For example, refreshing false, description null and no images shows tvNoInfo and
                // hides the pager, tabs and directions info.
                binding.tvNoInfo.isVisible = !it.refreshing && it.description.isNullOrEmpty() && it.images.isEmpty()
                binding.clDirectionsInfo.isVisible = !it.refreshing && !it.description.isNullOrEmpty()
                binding.tvDirections.text = it.description

                if (it.images.isNotEmpty()) {
                    val oldData = adapter.images

                    // List equality avoids resetting the adapter when the same images arrive
                    // again, since any other state change also emits.
                    if (oldData != it.images) {
                        adapter.images = it.images
                        adapter.notifyDataSetChanged()
                    }
                    // A mediator is attached on every emission with images; its empty
                    // configuration lambda leaves the tabs without text.
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->

                    }.attach()
                }
            }
        }
    }

    companion object {
        private const val REQUEST_SITE_DIRECTION_ERROR = "REQUEST_SITE_DIRECTION_ERROR"

        /** The sheet for one site; SiteDirectionViewModel reads both arguments. */
        fun newInstance(siteId: Int, siteName: String) = SiteDirectionBottomSheet().apply {
            arguments = bundleOf("ARGS_SITE_ID" to siteId, "ARGS_SITE_NAME" to siteName)
        }
    }
}
