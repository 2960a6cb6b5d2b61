/*
 * Shows an open-space instructions sheet that cannot be dragged, hidden or cancelled, and closes
 * from its confirm button. On confirm, a ticked box first saves a setting that turns the
 * instructions off, then an empty fragment result is posted and the sheet dismisses. Screens that
 * open it use registerResultListener on the same FragmentManager to learn when it was confirmed.
 */
package app.openspace.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import app.analytics.ScreenSource
import app.data.local.LocalSettings
import app.data.local.setShowOpenBoxInstructions
import kotlinx.coroutines.runBlocking
import app.ui.options.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import databinding.SheetOpenSpaceInstructionsBinding
import javax.inject.Inject
import me.direct4.business.R
import me.direct4.business.ui.util.autoCleared

@AndroidEntryPoint
class OpenSpaceInstructionsSheet :
    HiltFragmentBase(),
        ScreenSource {

    var binding: SheetOpenSpaceInstructionsBinding by autoCleared()

    @Inject lateinit var localSettings: LocalSettings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetOpenSpaceInstructionsBinding.bind(
            inflater.inflate(
                R.layout.sheet_open_space_instructions,
                container,
                false,
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Turning off hide and drag on the behavior, together with isCancelable set to false,
        // blocks swipe, back and outside-touch dismissal.
        getBehavior().apply {
            isHideable = false
            setDraggable(false)
        }
        isCancelable = false
        binding.confirmButton.setOnClickListener {
            // A ticked box stops the sheet from being shown before later openings.
            if (binding.cbDontShowAgain.isChecked) runBlocking { localSettings.setShowOpenBoxInstructions(false) }
            // runBlocking above has already finished saving the setting, so listeners reacting to
            // this result see it stored. The empty bundle carries no data; the result is only a
            // signal.
            setFragmentResult(OPEN_SPACE_INSTRUCTIONS_RESULT_REQUEST_KEY, Bundle.EMPTY)
            dismiss()
        }
    }

    override val screen: ScreenName
        get() = ScreenName.DeliverOpenInstructionsModalScreen

    companion object {

        private const val OPEN_SPACE_INSTRUCTIONS_RESULT_REQUEST_KEY = "OPEN_SPACE_INSTRUCTIONS_RESULT_REQUEST_KEY"

        fun registerResultListener(
            supportFragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            onResult: () -> Unit,
        ) {
            // The listener is tied to lifecycleOwner and to the manager passed in. That manager
            // must be the one the sheet is shown through, because setFragmentResult posts to the
            // sheet's parent manager.
            supportFragmentManager.setFragmentResultListener(
                OPEN_SPACE_INSTRUCTIONS_RESULT_REQUEST_KEY,
                lifecycleOwner,
            ) { _, _ -> onResult() }
        }
    }
}
