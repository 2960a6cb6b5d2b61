/*
 * Shows a bottom sheet for picking company members and turns each tap, search edit, scroll,
 * refresh and back press into a MembersAction for the view model. Two coroutines tied to the view
 * lifecycle drive the screen. One collects events and either returns the selection as a fragment
 * result and closes, or offers select-all in a snackbar. The other collects state and rebuilds the
 * member rows, the error or no-results row and the select-all controls. Callers read the result
 * through setResultListener, which uses the same request key and bundle key that
 * SelectionChangedEvent writes.
 */
package app.parcel.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import me.direct4.business.ui.util.autoCleared
import app.ui.actions.ErrorType
import app.util.bindError
import app.util.bindMember
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import me.direct4.data.main.model.response.CompanyMemberDto
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.common.ui.databinding.SheetGaltaRenMembersBinding
import me.direct4.business.common.ui.epoxy.MemberSelectionEpoxyHolder_
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.util.doOnScroll
import result.Result
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import app.util.bindNoResults
import app.util.toCheckedMap

class GaltaRenMembersSheet : BindingBottomSheet(),
    ScreenSource {

    /**
     * Set in onCreateView, so every use in onViewCreated and in the collectors comes after
     * inflation.
     */
    private var binding: SheetGaltaRenMembersBinding by autoCleared()

    private val viewModel: GaltaRenMembersViewModel by viewModels()

    /**
     * Read from the arguments on every access; the !! throws if ARGS_SCREEN was not supplied when
     * the sheet was created.
     */
    override val screen: ScreenName
        get() = ScreenName.CustomScreen(requireArguments().getString("ARGS_SCREEN")!!)

    @Inject
    lateinit var phoneNumberUtil: PhoneNumberUtil

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetGaltaRenMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setUpSheet()

        // The sheet can't be dragged, swiped away or cancelled. In this file it closes only
        // through the close button or after a SelectionChangedEvent.
        getBehavior().isDraggable = false
        getBehavior().isHideable = false
        isCancelable = false


        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Reports a ScreenInteraction when the list scrolls; the !! requires the sheet's dialog to
        // exist when the view is created.
        binding.recyclerView.doOnScroll(this.dialog!!) {
            viewModel.submitAction(MembersAction.ScreenInteraction(screen))
        }

        binding.edtSearch.setOnEditorActionListener { textView, _, _ ->
            textView.clearFocus()
            // Returning false keeps the editor's default action handling, after focus has been
            // dropped.
            false
        }

        binding.edtSearch.doAfterTextChanged {
            // Sends the whole current text on each change, including the empty text after
            // clearing.
            viewModel.submitAction(MembersAction.SearchChangedAction(it.toString()))
        }


        // Same action as the snackbar button shown for ClearSelectionEvent below.
        binding.selectAllLabel.setOnClickListener { viewModel.submitAction(MembersAction.SelectAll) }

        binding.swipeRefresh.setColorSchemeResources(R.color.primary_600)

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.submitAction(MembersAction.Retry)
        }


        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and start again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    is SelectionChangedEvent -> {
                        // Writes the selection under the keys that setResultListener reads; its !!
                        // needs this parcelable to be present.
                        setFragmentResult(
                            PARCEL_FILTER_MEMBERS_BOTTOM_SHEET_RESULT_REQUEST_KEY,
                            Bundle().apply {
                            putParcelable(
                                RESULT_ARGS_SELECTED_MEMBERS,
                                it.selectedItems
                            )
                        })
                        // Dismisses only after the result is set, so the listener receives the
                        // choice.
                        dismiss()
                    }
                    ClearSelectionEvent -> {
                        Snackbar.make(
                            binding.root,
                            R.string.filtering_select_one,
                            Snackbar.LENGTH_LONG
                        ).setAction(R.string.filtering_select_all) {
                            viewModel.submitAction(MembersAction.SelectAll)
                        }.show()
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                // Member id -> whether the member is checked in the current selection
                val checkedMembers = state.items.toCheckedMap(state.selected, MemberIdMapper)

                // Rebuilds the whole list on each state: one row per member, then at most one
                // error or no-results row.
                binding.recyclerView.withModels {

                    for (dto in state.items) {
                        val holder = MemberSelectionEpoxyHolder_()
                        holder.bindMember(dto, phoneNumberUtil)
                        // Multi-select rows: a member is checked only if checkedMembers maps its
                        // userId to true, and a missing id shows as unchecked. Each click sends
                        // ScreenInteraction first, then Add or Remove for that dto.
                        holder.singleSelect(false)
                            .isChecked(checkedMembers[dto.userId] == true)
                            .onClickListener { checked ->
                                viewModel.submitAction(MembersAction.ScreenInteraction(screen))

                                if (checked)
                                    viewModel.submitAction(MembersAction.AddMemberEvent(dto))
                                else
                                    viewModel.submitAction(MembersAction.RemoveMemberEvent(dto))

                            }
                            .addTo(this)
                    }

                    val error = state.emptyState
                    if (error != null) {
                        // EMPTY_SEARCHING shows the no-results row with the query. Any other type
                        // shows an error row with retry, and serverResult is passed only when it
                        // is an ErrorResult, otherwise null.
                        if (error != ErrorType.EMPTY_SEARCHING) {
                            val holder = ErrorItemEpoxyHolder_()
                            holder.bindError(
                                requireContext(),
                                error.name,
                                error,
                                state.serverResult as? Result.ErrorResult
                            )
                            holder.onPrimaryClickListener {
                                viewModel.submitAction(MembersAction.Retry)
                            }.addTo(this)
                        } else {
                            val holder = NoResultSearchEpoxyHolder_()
                            holder.bindNoResults(state.searchQuery)
                            holder.addTo(this)
                        }
                    }

                }

                // The label is hidden only for an error result, so it stays visible while loading
                // and on success.
                binding.selectAllLabel.visibility =
                    if (state.serverResult !is Result.ErrorResult) View.VISIBLE else View.GONE
                binding.swipeRefresh.isRefreshing = state.isLoaded

                val selection = state.selected
                // Worked cases: AllSelected gives allSelected true and isIntermediate false.
                // SelectedItems with two members gives both true. An empty SelectedItems gives
                // both false.
                val allSelected =
                    selection is FilterSelectionList.AllSelected || (selection is FilterSelectionList.SelectedItems
                            && selection.items.isNotEmpty())

                val isIntermediate =
                    selection is FilterSelectionList.SelectedItems && selection.items.isNotEmpty()


                binding.selectAllCheckBox.c(allSelected, isIntermediate)
            }
        }
    }

    /**
     * Hands the back press to the view model instead of dismissing here.
     */
    override fun onBackPressed(): Boolean {
        viewModel.submitAction(MembersAction.BackPressedAction)
        return true
    }

    companion object {
        const val RESULT_ARGS_SELECTED_MEMBERS = "RESULT_ARGS_SELECTED_MEMBERS"
        const val PARCEL_FILTER_MEMBERS_BOTTOM_SHEET_RESULT_REQUEST_KEY =
            "PARCEL_FILTER_MEMBERS_BOTTOM_SHEET_RESULT_REQUEST_KEY"

        /** Hands the chosen members to [listener] each time the sheet goes back with a choice. */
        fun setResultListener(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner,
            listener: (FilterSelectionList<CompanyMemberDto>) -> Unit
        ) = fragmentManager.setFragmentResultListener(PARCEL_FILTER_MEMBERS_BOTTOM_SHEET_RESULT_REQUEST_KEY, owner) { _, bundle ->
            listener(bundle.getParcelable(RESULT_ARGS_SELECTED_MEMBERS)!!)
        }
    }
}
