/*
 * A dismissible sheet that lists the user's companies and lets them search, page, retry and switch
 * company. View input, such as reaching the list end, typing a search or tapping a row, becomes
 * CompanySwitcherAction calls on the view model. Two coroutines tied to the view lifecycle then
 * collect the view model's one-off events and its state. A CompanySelected event logs a tracking
 * event and dismisses the sheet, while the idle event scrolls the list back to the top. Each state
 * emission rebuilds the list models: one row per visible company, plus loading and error footers
 * that only admins see.
 */
package company.switcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.Event
import app.analytics.ScreenSource
import app.hilt.base2.Tagged
import app.ui.afterLayout
import app.ui.onScrollToEnd
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared
import company.switcher.CompanySwitcherAction.LoadMore
import company.switcher.CompanySwitcherAction.Search
import company.switcher.CompanySwitcherAction.SelectCompany
import company.switcher.CompanySwitcherAction.TrackingSearch
import data.company.UserCompany
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.epoxy.LoadMoreErrorEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadingEpoxyHolder_
import me.direct4.business.dashboard.databinding.SheetCompanySwitcherBinding
import me.direct4.business.dashboard.profile.company.CompanySelectionEpoxyHolder_
import me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel

class CompanySwitcherSheet : HiltFragment(), ScreenSource {

    override val screen: ScreenName
        get() = ScreenName.MyCompaniesPickerModalScreen

    /**
     * viewModels() scopes the view model to this fragment, not to the host activity.
     */
    val viewModel: CompanySwitcherViewModel by viewModels()

    private var binding: SheetCompanySwitcherBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SheetCompanySwitcherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initObservers()
    }

    private fun onItemSelected(company: UserCompany) {
        // Each pick sends TrackingSearch first, with the picker screen as its default, and only
        // then SelectCompany.
        viewModel.onAction(TrackingSearch())
        viewModel.onAction(SelectCompany(company))
    }

    private fun initView() = binding.apply {
        closeButton.setOnClickListener { dismiss() }
        // dialog must be non-null here, so this sheet has to be shown as a dialog. Reaching the
        // list end requests the next page.
        recyclerView.onScrollToEnd(dialog!!) { viewModel.onAction(LoadMore) }
        edtSearch.setOnEditorActionListener(ImeDoneListener(this@CompanySwitcherSheet))
        edtSearch.setOnFocusChangeListener(FocusListener(this@CompanySwitcherSheet))
        // Every text change, including clearing the field, sends the whole current text as a new
        // search term, with no debounce here.
        edtSearch.addTextChangedListener(afterTextChanged = {
            viewModel.onAction(Search(it.toString()))
        })
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    is CompanySelected -> {
                        tracking.track(Event.ChangedCompanyEvent(companyId = it.companyId))
                        dismiss()
                    }
                    // The scroll to the top is deferred through afterLayout, so it applies to the
                    // list after its next layout pass.
                    CompanySwitcherIdleState -> binding.recyclerView.afterLayout {
                        binding.recyclerView.scrollToPosition(0)
                    }
                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                binding.ilSearch.isVisible = state.canSearch

                // withModels rebuilds the full model list for every state, and ids keyed on the
                // company id let the list diff rows between builds.
                binding.recyclerView.withModels {
                    // Rows get highlight text only when TagValidator accepts the state. Otherwise
                    // they get an empty query.
                    val search = if (Tagged.TagValidator.isValid(state)) state.searchQuery else null
                    state.visibleCompanies.forEach { company ->
                        val selected = company == state.selectedCompany
                        // The current company is found by equality with state.selectedCompany. It
                        // is drawn as selected, and its click is ignored below.
                        CompanySelectionEpoxyHolder_()
                            .id("Company " + company.id)
                            .context(requireContext())
                            .searchQuery(search.orEmpty())
                            .companyName(company.name)
                            .companyRole(company.roleName)
                            .companyLogoImage(company.logoImage)
                            .selectedCompany(selected)
                            .onClickListener {
                                // Tapping the company that is already selected does nothing, so
                                // there is no switch and no dismiss.
                                if (!selected) onItemSelected(company)
                            }
                            .addTo(this)
                    }
                    // Admins get a loading footer in the initial state or when showError is set.
                    // Its load-more listener sends LoadMore to fetch the next page.
                    if (state.isAdmin && (state.showError || state.isInitial)) {
                        LoadingEpoxyHolder_()
                            .id("Loading page")
                            .onLoadMoreListener { viewModel.onAction(LoadMore) }
                            .addTo(this)
                    }
                    // Failed admin loads add a retry footer that sends RetryLoad. It can appear
                    // alongside the loading footer when isFailed holds together with showError or
                    // isInitial.
                    if (state.isAdmin && state.isFailed) {
                        LoadMoreErrorEpoxyHolder_().id("Loading error page")
                            .onTryAgainClickListener {
                                viewModel.onAction(CompanySwitcherAction.RetryLoad)
                            }
                            .addTo(this)
                    }
                }
            }
        }
    }

    companion object
}
