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
import errorui.bindError
import extensions.bindMember
import extensions.setAsFragmentResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.common.ui.databinding.SheetGaltaRenMembersBinding
import me.direct4.business.common.ui.epoxy.MemberSelectionEpoxyHolder_
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel
import phone.PhoneNumberInstance
import recycler.setUpForVerticalList
import result.LoadResult
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import searchui.bindSearch
import utils.checkedStates

/**
 * Bottom sheet for picking company members as a parcel filter. The chosen members reach the caller
 * only as a fragment result, sent when the view model emits SelectionChangedEvent.
 */
class GaltaRenMembersSheet : BindingBottomSheet(),
    ScreenSource {

    private var binding: SheetGaltaRenMembersBinding by autoCleared()

    private val viewModel: GaltaRenMembersViewModel by viewModels()

    /**
     * Needs the "ARGS_SCREEN" argument. It throws if the fragment has no arguments or that key is
     * missing.
     */
    override val screen: ScreenName
        get() = ScreenName.Custom(requireArguments().getString("ARGS_SCREEN")!!)

    @Inject
    lateinit var phoneNumberInstance: PhoneNumberInstance

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetGaltaRenMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setUpSheet()

        behavior.I = false
        behavior.A(false)
        // Outside taps and dialog cancel can't close the sheet. It closes through the close
        // button, a selection event or the view model's handling of back.
        isCancelable = false


        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Needs the dialog to exist when the view is created. The callback reports interaction
        // with the list under this screen name.
        binding.recyclerView.setUpForVerticalList(this.dialog!!) {
            viewModel.submitAction(MembersAction.ScreenInteraction(screen))
        }

        // Returning false keeps the default editor-action handling after focus is dropped.
        binding.edtSearch.setOnEditorActionListener { textView, _, _ ->
            textView.clearFocus()
            false
        }

        // Every edit is sent, including an empty query after clearing.
        binding.edtSearch.doAfterTextChanged {
            viewModel.submitAction(MembersAction.SearchChangedAction(it.toString()))
        }


        binding.selectAllLabel.setOnClickListener {}

        binding.swipeRefresh.setColorSchemeResources(R.color.primary_600)

        binding.swipeRefresh.setOnRefreshListener {

        }


        // Tied to the view lifecycle, so collection stops before the auto-cleared binding is
        // released.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onEvent().collect {
                when (it) {
                    is SelectionChangedEvent -> {
                        Bundle().apply {
                            putParcelable(
                                "RESULT_ARGS_SELECTED_MEMBERS",
                                it.selectedItems
                            )
                        }.setAsFragmentResult(
                            this@GaltaRenMembersSheet,
                            "PARCEL_FILTER_MEMBERS_BOTTOM_SHEET_RESULT_REQUEST_KEY"
                        )
                        // The result is set first, so the caller receives the selection before the
                        // sheet goes away.
                        dismiss()
                    }
                    NoMemberSelectedEvent -> {
                        Snackbar.make(
                            binding.root,
                            R.string.filtering_select_one,
                            Snackbar.LENGTH_LONG
                        ).setAction(R.string.filtering_select_all) {
                            viewModel.submitAction(MembersAction.Retry)
                        }.show()
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.states().collect { state ->
                // Member id -> whether the member is checked in the current selection
                val checkedMembers = checkedStates(state.items, state.selection) { it.userId }

                binding.recyclerView.withModels {

                    for (dto in state.items) {
                        val holder = MemberSelectionEpoxyHolder_()
                        holder.bindMember(dto, phoneNumberInstance)
                        // A member missing from the map counts as unchecked.
                        holder.singleSelect(false)
                            .isChecked(checkedMembers[dto.userId] == true)
                            .onClickListener { checked ->
                                viewModel.submitAction(MembersAction.ScreenInteraction(screen))

                                if (checked)
                                    viewModel.submitAction(MembersAction.MemberChecked(dto))
                                else
                                    viewModel.submitAction(MembersAction.MemberUnchecked(dto))

                            }
                            .addTo(this)
                    }

                    val error = state.error
                    if (error != null) {
                        // An empty search shows the query in a no-results row instead of an error
                        // row with retry.
                        if (error != ErrorType.EMPTY_SEARCHING) {
                            val holder = ErrorItemEpoxyHolder_()
                            holder.bindError(
                                requireContext(),
                                error.name,
                                error,
                                state.membersResult as? LoadResult.ErrorResult
                            )
                            holder.onPrimaryClickListener {
                                viewModel.submitAction(MembersAction.Retry)
                            }.addTo(this)
                        } else {
                            val holder = NoResultSearchEpoxyHolder_()
                            holder.bindSearch(state.search)
                            holder.addTo(this)
                        }
                    }

                }

                // Select-all is hidden only while the members load has failed.
                binding.selectAllLabel.visibility =
                    if (state.membersResult !is LoadResult.ErrorResult) View.VISIBLE else View.GONE
                binding.swipeRefresh.isRefreshing = state.isRefreshing

                val selection = state.selection
                // AllSelected gives (true, false), SelectedItems([a]) gives (true, true), and
                // SelectedItems([]) gives (false, false).
                val allSelected =
                    selection is FilterSelectionList.AllSelected || (selection is FilterSelectionList.SelectedItems
                            && selection.items.isNotEmpty())

                val isIntermediate =
                    selection is FilterSelectionList.SelectedItems && selection.items.isNotEmpty()


                binding.selectAllCheckBox.c(allSelected, isIntermediate)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.submitAction(MembersAction.BackPressedAction)
        // Always consumes back, leaving the decision to close to the view model.
        return true
    }

    companion object
}
