/*
 * Shows a full-screen completion dialog that takes its title, subtitle and graphic from its
 * arguments, much like AlertDialogFragment. It closes in two ways: after a delay, or when the user
 * presses back. Both paths post an empty result under the fixed DIALOG_FRAGMENT_RESULT_REQUEST_KEY
 * and then dismiss. setResultListener listens on that same key and calls a no-argument listener.
 */
package app.ui.actions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.hilt.base2.BaseScreenFragment
import androidx.fragment.app.setFragmentResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding2.FragmentViewBindingDelegate as FragmentViewBinding
import me.direct4.business.R
import me.direct4.business.common.ui.databinding.FragmentAllDoneBinding

class AllDoneDialogFragment : BaseScreenFragment(R.layout.fragment_all_done) {

    val binding by FragmentViewBinding(FragmentAllDoneBinding::class.java, this)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Outside taps do not close the dialog. Only the back callback and the timer below do.
        isCancelable = false
        // A title res id wins over a title string. With neither, the title is set to null.
        if (requireArguments().containsKey(ARGS_TITLE_RES_ID)) {
            binding.tvTitle.setText(requireArguments().getInt(ARGS_TITLE_RES_ID))
        } else {
            binding.tvTitle.text = requireArguments().getString(ARGS_TITLE_STRING)
        }
        // Unlike the alert sheet, the subtitle is hidden entirely when neither a res id nor a
        // string was given.
        if (requireArguments().containsKey(ARGS_MESSAGE_RES_ID)) {
            binding.tvSubtitle.setText(requireArguments().getInt(ARGS_MESSAGE_RES_ID))
            binding.tvSubtitle.isVisible = true
        } else if (requireArguments().containsKey(ARGS_MESSAGE_STRING)) {
            binding.tvSubtitle.text = requireArguments().getString(ARGS_MESSAGE_STRING)
            binding.tvSubtitle.isVisible = true
        } else {
            binding.tvSubtitle.isVisible = false
        }

        // An animation wins over a static image. With neither, the graphic is hidden.
        if (requireArguments().containsKey(ARGS_ANIMATION_RES)) {
            binding.ivPlaceholder.setAnimation(requireArguments().getInt(ARGS_ANIMATION_RES))
            binding.ivPlaceholder.isVisible = true
        } else if (requireArguments().containsKey(ARGS_IMAGE_RES_ID)) {
            binding.ivPlaceholder.setImageResource(requireArguments().getInt(ARGS_IMAGE_RES_ID))
            binding.ivPlaceholder.isVisible = true
        } else {
            binding.ivPlaceholder.isVisible = false
        }

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@AllDoneDialogFragment.setFragmentResult(
                        DIALOG_FRAGMENT_RESULT_REQUEST_KEY,
                        Bundle.EMPTY
                    )
                    dismiss()
                }
            })

        // lifecycleScope follows the fragment, not its view, and is cancelled when the fragment is
        // destroyed. Once the delay is over, the dialog closes when the fragment is next resumed.
        lifecycleScope.launch {
            // getLong returns 2000 when the key is absent. AllDoneArgsBuilder never writes this
            // key, so dialogs built with it close after 2000 ms.
            val dismissDelay = requireArguments().getLong(ARGS_DISMISS_DELAY, 2000)
            delay(dismissDelay)
            withResumed {
                this@AllDoneDialogFragment.setFragmentResult(
                    DIALOG_FRAGMENT_RESULT_REQUEST_KEY,
                    Bundle.EMPTY
                )
                dismiss()
            }
        }


    }

    /**
     * This theme is what makes the dialog full screen.
     */
    override fun getTheme() = R.style.Dialog_FullScreen

    /**
     * Builds only the arguments Bundle, seeded with the request key. Passing null to a setter
     * leaves it unchanged. The dismiss delay, strings and graphics have no setters here.
     */
    class AllDoneArgsBuilder(context: Context, requestKey: String) {
        val args: Bundle = bundleOf(
            ARGS_REQUEST_KEY to requestKey
        )

        /** The screens' name for [args]. */
        val bundle: Bundle get() = args

        fun setMessageResId(@StringRes res: Int?) {
            res?.let {
                args.putInt(ARGS_MESSAGE_RES_ID, it)
            }
        }

        fun setTitleResId(@StringRes res: Int?) {
            res?.let {
                args.putInt(ARGS_TITLE_RES_ID, it)
            }
        }
    }

    companion object {
        const val ARGS_REQUEST_KEY = "ARGS_REQUEST_KEY"
        const val ARGS_TITLE_RES_ID = "ARGS_TITLE_RES_ID"
        const val ARGS_TITLE_STRING = "ARGS_TITLE_STRING"
        const val ARGS_MESSAGE_RES_ID = "ARGS_MESSAGE_RES_ID"
        const val ARGS_MESSAGE_STRING = "ARGS_MESSAGE_STRING"
        const val ARGS_ANIMATION_RES = "ARGS_ANIMATION_RES"
        const val ARGS_IMAGE_RES_ID = "ARGS_IMAGE_RES_ID"
        /** How long the dialog stays before it closes itself, in ms (a Long). */
        const val ARGS_DISMISS_DELAY = "ARGS_DISMISS_DELAY"
        /**
         * Every instance posts under this one key. The single listener a FragmentManager keeps for
         * it therefore hears from any AllDoneDialogFragment shown through that manager.
         */
        const val DIALOG_FRAGMENT_RESULT_REQUEST_KEY = "ALL_DONE_DIALOG_FRAGMENT_RESULT_REQUEST_KEY"

        fun setResultListener(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: () -> Unit
        ) {
            // The posted bundle is always Bundle.EMPTY, so the listener receives no data.
            fragmentManager.setFragmentResultListener(
                DIALOG_FRAGMENT_RESULT_REQUEST_KEY,
                lifecycleOwner
            ) { _, _ ->
                listener.invoke()
            }
        }


    }

}
