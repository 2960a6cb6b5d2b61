/*
 * Runs a parcel search screen. Typing in the search field, pressing the search key and scrolling
 * the list are each turned into actions submitted to the view model. Two flows from that view
 * model drive the UI: the events flow navigates to parcel details, recording a parcel-viewed
 * event, or navigates to the dashboard. The state flow updates the result count and rebuilds the
 * list. Window insets are applied as padding and requested again on each resume.
 */
package me.direct4.business.parcel.search

import app.util.doOnScroll
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.core.view.ViewCompat
import app.brasadex.BrasaDexFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import app.brasadex.ActionParcelDetails
import app.brasadex.ParcelDetailsEvent
import app.brasadex.ParcelListBuilder
import app.brasadex.BrasaDexAction
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentBrasaDexBinding
import app.analytics.Event
import app.analytics.ScreenSource
import app.model2.DashboardDestinations
import app.model2.resultsCountText
import app.ui.options.ScreenName
import ui.binding2.FragmentViewBindingDelegate

@AndroidEntryPoint
class BrasaDexFragment : BrasaDexFragmentBase(R.layout.fragment_parcel_search), ScreenSource {
    /**
     * Names this screen DashboardParcelsSearchScreen; the parcel-viewed event below passes the
     * same screen name directly.
     */
    override val screen: ScreenName
        get() = ScreenName.DashboardParcelsSearchScreen

    @Inject
    lateinit var userCompaniesRepository: UserCompaniesRepository

    @Inject
    lateinit var userRepository: UserRepository

    val binding: FragmentBrasaDexBinding by FragmentViewBindingDelegate(FragmentBrasaDexBinding::class.java, this)
    /**
     * The owner lambda returns this fragment, so the view model is scoped to the fragment rather
     * than the activity.
     */
    val viewModel: BrasaDexViewModel by viewModels({ this })

    override fun onResume() {
        super.onResume()
        // Requests insets again when the screen returns, so the padding set up in onViewCreated is
        // recomputed.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the keyboard, navigation bar and status bar insets so content stays
        // clear of them.
        binding.root.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) { padding() }
        }

        val toolbar = binding.toolbar
        setupToolbar(toolbar)
        val recyclerView = binding.recyclerView
        recyclerView.doOnScroll(requireActivity()) {
            viewModel.submitAction(BrasaDexAction.TrackingSearch())
        }
        // The search key submits the current text and returns true to consume the action; other
        // actions return false and keep their default handling.
        binding.edtSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.submitAction(BrasaDexAction.Search(v.text.toString()))
                true
            } else false
        }
        val edtSearch = binding.edtSearch
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit submits the full current text as a Search, so the search key can
                // resend a query already sent while typing.
                viewModel.submitAction(BrasaDexAction.Search(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        if (binding.edtSearch.requestFocus()) {
            // Opens the keyboard once the focused search field is laid out
            binding.edtSearch.post {
                val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
                inputMethodManager?.showSoftInput(binding.edtSearch, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Collection runs in the view lifecycle scope, so it ends when the view is destroyed and a
        // recreated view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { state ->
                when (state) {
                    is ParcelDetailsEvent.ShowParcelDetails -> {
                        findNavController().navigate(
                            ActionParcelDetails(
                                deliveryId = state.deliveryId,
                                baseDeliveryDto = state.companyDeliveryDto
                            )
                        )
                        tracking.track(
                            Event.ParcelViewedEvent(
                                parcelId = state.deliveryId,
                                screen = ScreenName.DashboardParcelsSearchScreen
                            )
                        )
                    }
                    ParcelDetailsEvent.ClearParcelDetails -> {
                        // Navigates with the main activity's nav controller, not this fragment's,
                        // to reach the dashboard destinations.
                        getMainActivity().getNavController().navigate(DashboardDestinations.directions())
                    }
                    // CloseParcelDetails has no effect on this screen.
                    ParcelDetailsEvent.CloseParcelDetails -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                // Each new state updates the count text from totalCount and rebuilds the list
                // models from the whole state.
                binding.tvResultsCount.text = resources.resultsCountText(it.totalCount)
                binding.recyclerView.withModels(ParcelListBuilder(this@BrasaDexFragment, it))
            }
        }
    }
}
