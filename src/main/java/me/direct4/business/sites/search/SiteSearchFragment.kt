/*
 * Runs the site search screen: every text edit and each keyboard search press sends a Search
 * action to the view model, and scrolling the list sends a tracking action. The view model answers
 * through two flows. Its state flow sets the result count and rebuilds the list. Its effects flow
 * triggers navigation to a site's details, which also records a viewed event.
 */
package me.direct4.business.sites.search

import app.analytics.Event
import app.analytics.ScreenSource
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dev.chrisbanes.insetter.applyInsetter
import extensions.applyInsets
import formatting.formatResultsCount
import kotlinx.coroutines.launch
import lists.doOnScroll
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import me.direct4.business.R
import me.direct4.business.sites.databinding.FragmentSiteSearchBinding
import me.direct4.data.main.model.response.LocationDto
import app.ui.options.ScreenName
import sitesearch.ActionSiteDetailsDirection
import app.hilt.base2.BaseToolbarFragment
import sitesearch.SiteSearchAction
import sitesearch.SiteSearchEffect
import sitesearch.SiteListBuilder

class SiteSearchFragment : BaseToolbarFragment(R.layout.fragment_site_search), ScreenSource {

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives view recreation
     * while the binding does not.
     */
    val viewModel: SiteSearchViewModel by viewModels()
    val binding: FragmentSiteSearchBinding by ViewBindingDelegate(FragmentSiteSearchBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        binding.root.applyInsets(requireContext(), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by keyboard, navigation bar and status bar insets so the field and list
        // stay clear of them.
        binding.root.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) {
                padding()
            }
        }

        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        binding.recyclerView.doOnScroll(requireContext()) {
            viewModel.submitAction(SiteSearchAction.TrackingSearch())
        }

        // Returns true only for the search action, consuming it; other editor actions fall back to
        // default handling. Since afterTextChanged already sent the same text, the query can reach
        // the view model twice.
        binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.submitAction(SiteSearchAction.Search(v.text.toString()))
                true
            } else false
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Fires on every edit, including deletions down to an empty field, so each
                // keystroke issues a new search.
                viewModel.submitAction(SiteSearchAction.Search(p0.toString()))
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // The keyboard is requested only when focus was granted; posting defers the call until
        // after the current layout pass.
        if (binding.edtSearch.requestFocus()) {
            binding.edtSearch.post {
                requireContext().getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(binding.edtSearch, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Collecting in the view lifecycle scope cancels the coroutine when the view is destroyed,
        // so binding is never touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                if (effect is SiteSearchEffect.ShowSiteDetails) {
                    showSiteDetails(effect.location)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each state fully replaces the count and the list; with three locations the count is
            // formatted for 3.
            viewModel.state.collect { viewState ->
                binding.tvResultsCount.text = resources.formatResultsCount(viewState.locations.size)

                binding.recyclerView.withModels(SiteListBuilder(viewState, this@SiteSearchFragment))
            }
        }
    }

    /**
     * Navigates first, then tracks the view with this screen's name and the location id.
     */
    private fun showSiteDetails(location: LocationDto) {
        findNavController().navigate(ActionSiteDetailsDirection(location))
        tracking.track(
            event = Event.SiteViewedEvent(siteId = location.id, screen = screen),
        )
    }

    /**
     * Fixed screen name reported as the source of tracked events.
     */
    override val screen: ScreenName
        get() = ScreenName.DashboardSitesSearchScreen

}
