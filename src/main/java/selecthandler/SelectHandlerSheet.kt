/*
 * Fully expanded, non-cancelable bottom sheet that lists company members, turns each user input
 * into a SelectHandlerAction for its view model, and redraws itself from every emitted state.
 * Search typing, swipe refresh, the close button, the back press and reaching the list end all
 * become actions. The view model answers through its events flow. On NavigateBack the sheet posts
 * the chosen member as a fragment result and dismisses itself, so callers only get the choice
 * through a result listener. Both collectors run in the view lifecycle scope and stop when the
 * view is destroyed.
 */
package selecthandler

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.util.setKeyboardVisibility
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.ui.onScrollToEnd as onLastItemVisible
import app.ui.options.ScreenName
import androidx.fragment.app.setFragmentResult
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.assign.handler.SelectHandlerViewModel
import me.direct4.business.parcel.databinding.SheetAssignParcelMemberBinding
import me.direct4.business.ui.util.autoCleared

class SelectHandlerSheet : NavConfiguration(), ScreenSource {

    override val screen: ScreenName
        get() = ScreenName.ObvaZaEmployeeListModalScreen

    val viewModel: SelectHandlerViewModel by viewModels()
    private var binding: SheetAssignParcelMemberBinding by autoCleared()
    @Inject
    lateinit var phoneNumberInstance: PhoneNumberUtil
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here before onViewCreated reads it, so all later binding access depends on this
        // view having been created.
        binding =
            SheetAssignParcelMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With hiding, dragging and cancel turned off, the sheet can only close through Back
        // actions, which the view model must turn into NavigateBack.
        expand()

        getBehavior().isHideable = false
        getBehavior().isDraggable = false

        isCancelable = false

        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }
        binding.closeButton.setOnClickListener { viewModel.submitAction(SelectHandlerAction.Back) }

        // Reports a tracking search once the end of the list becomes visible
        binding.recyclerView.onLastItemVisible(dialog!!) {
            viewModel.submitAction(SelectHandlerAction.TrackingSearch(ScreenName.ObvaZaEmployeeListModalScreen))
        }
        // Returning true consumes the editor action after hiding the keyboard, so no further
        // editor handling runs.
        binding.edtSearch.setOnEditorActionListener { v, _, _ -> v.setKeyboardVisibility(requireActivity(), false); true }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Sends the whole current text on every change, so clearing the field submits a
                // Search with an empty term.
                viewModel.submitAction(SelectHandlerAction.Search(editable.toString()))
            }
        })

        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)
        // The spinner shown by this gesture is turned off only by a later state whose isLoading is
        // false.
        binding.swipeContainer.setOnRefreshListener { viewModel.submitAction(SelectHandlerAction.Refresh) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                if (it is NavigateBack) {
                    // This key string matches RESULT_COURIER_KEY, so a caller can read the member
                    // with that constant.
                    val result = Bundle().apply {
                        putParcelable("RESULT_ARGS_SELECTED_MEMBER", it.selectedMember)
                    }
                    // The result is set before dismiss so that it is already posted when the sheet
                    // closes.
                    this@SelectHandlerSheet.setFragmentResult(
                        "ASSIGN_MEMBER_BOTTOM_SHEET_RESULT_REQUEST_KEY",
                        result
                    )

                    dismiss()
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                binding.recyclerView.withModels {
                    MemberListModelsBuilder(
                        this@SelectHandlerSheet,
                        state,
                    )(this)
                }
                binding.swipeContainer.isRefreshing = state.isLoading;
            }
        }
    }

    /**
     * Returns false to consume the press. The view model decides when to close the sheet.
     */
    override fun allowsBackNavigation(): Boolean {
        viewModel.submitAction(SelectHandlerAction.Back)
        return false
    }

    companion object {
        /** Bundle key of the picked member in the fragment result. */
        const val RESULT_COURIER_KEY = "RESULT_ARGS_SELECTED_MEMBER"
    }

}
