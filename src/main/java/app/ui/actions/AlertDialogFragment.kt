/*
 * Shows a bottom-sheet alert whose whole setup travels in its arguments Bundle. newInstance or
 * AlertArgsBuilder writes the keys, and onViewCreated reads them to fill the title, message,
 * graphic and buttons. Every button click goes through sendResult, which dismisses the sheet and
 * posts a fragment result under the caller's request key. The caller registers setResultListener
 * with the same key to get the AlertResult and the optional Serializable extra back. Passing an
 * ErrorResult switches to the try-again layout and fills the texts and graphic from the
 * ErrorPlaceholders extensions.
 */
package app.ui.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.analytics.Event
import result.Result.ErrorResult
import app.hilt.base2.BaseBottomSheetFragment
import app.ui.options.ScreenName
import androidx.fragment.app.setFragmentResult
import me.direct4.business.R
import me.direct4.business.common.ui.databinding.SheetAlertDialogBinding
import me.direct4.business.ui.util.AutoClearedValue
import java.io.Serializable

class AlertDialogFragment : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView, so it is set before onViewCreated reads it.
     */
    var binding: SheetAlertDialogBinding by AutoClearedValue(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetAlertDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a sheet that comes back to the foreground logs the
        // screen-opened event again.
        if (requireArguments().containsKey(ARGS_SCREEN)) {
            val screen = ScreenName.CustomScreen(requireArguments().getString(ARGS_SCREEN)!!)
            tracking.track(Event.ScreenOpenedEvent(screen))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collapse()
        // Back and outside taps do not close the sheet. Each button shown here closes it through
        // sendResult, so each of those exits also posts a result.
        isCancelable = false
        // The server-error flag picks between the positive/negative group and the try-again
        // button. getBoolean returns false when the key is absent, as in bundles from
        // AlertArgsBuilder.
        binding.clBtnPositiveNegative.isVisible = !requireArguments().getBoolean(ARGS_SERVER_ERROR)
        binding.btnTryAgain.isVisible = requireArguments().getBoolean(ARGS_SERVER_ERROR)
        // ARGS_IS_CANCELABLE only controls whether the close icon is visible. The sheet itself
        // stays non-cancelable either way.
        binding.ivCloseButton.isVisible = requireArguments().getBoolean(ARGS_IS_CANCELABLE)
        // A title res id wins over a title string. With neither key present, getString returns
        // null and the title is set to null.
        if (requireArguments().containsKey(ARGS_TITLE_RES_ID)) {
            binding.titleText.setText(requireArguments().getInt(ARGS_TITLE_RES_ID))
        } else {
            binding.titleText.text = requireArguments().getString(ARGS_TITLE_STRING)
        }
        // A message res id wins over ARGS_MESSAGE_STRING. This holds even for error sheets, so a
        // caller's messageResId hides the message that newInstance derives from the ErrorResult.
        if (requireArguments().containsKey(ARGS_MESSAGE_RES_ID)) {
            binding.messageText.setText(requireArguments().getInt(ARGS_MESSAGE_RES_ID))
        } else {
            binding.messageText.text = requireArguments().getString(ARGS_MESSAGE_STRING)
        }

        // An animation wins over a static image. With ErrorResult.Unauthorized, getErrorAnimation
        // returns null, so only the image key is set and the image shows. A caller's animationRes
        // would still take precedence over it.
        if (requireArguments().containsKey(ARGS_ANIMATION_RES)) {
            binding.ivGraphic.setAnimation(requireArguments().getInt(ARGS_ANIMATION_RES))
            binding.ivGraphic.isVisible = true
        } else if (requireArguments().containsKey(ARGS_IMAGE_RES_ID)) {
            binding.ivGraphic.setImageResource(requireArguments().getInt(ARGS_IMAGE_RES_ID))
            binding.ivGraphic.isVisible = true
        } else {
            binding.ivGraphic.isVisible = false
        }
        // The negative button is shown and given a listener only when its res id was supplied.
        if (requireArguments().containsKey(ARGS_NEGATIVE_BTN_RES_ID)) {
            binding.negativeButton.setText(requireArguments().getInt(ARGS_NEGATIVE_BTN_RES_ID))
            binding.negativeButton.setOnClickListener {
                sendResult(AlertResult.NEGATIVE)
            }
        }
        binding.negativeButton.isVisible = requireArguments().containsKey(ARGS_NEGATIVE_BTN_RES_ID)
        // Unlike the negative button, this button's visibility is left to the layout. Without a
        // res id it keeps its layout text and gets no click listener.
        if (requireArguments().containsKey(ARGS_POSITIVE_BTN_RES_ID)) {
            binding.positiveButton.setText(requireArguments().getInt(ARGS_POSITIVE_BTN_RES_ID))
            binding.positiveButton.setOnClickListener {
                sendResult(AlertResult.POSITIVE)
            }
        }
        binding.btnTryAgain.setOnClickListener {
            sendResult(AlertResult.TRY_AGAIN)
        }
        binding.ivCloseButton.setOnClickListener {
            sendResult(AlertResult.CLOSE)
        }
    }

    /**
     * The result bundle carries the chosen AlertResult plus whatever extra the caller stored. The
     * extra is null when none was given. dismiss() runs before the result is set, as a listener may
     * close the screen that holds this dialog.
     */
    fun sendResult(result: AlertResult) {
        dismiss()
        setFragmentResult(
            requireArguments().getString(ARGS_REQUEST_KEY)!!,
            Bundle().apply {
                putSerializable(RESULT_ARGS_DIALOG_RESULT, result)
                putSerializable(RESULT_ARGS_RESULT_EXTRA, requireArguments().getSerializable(ARGS_RESULT_EXTRA))
            }
        )
    }

    /**
     * Tells the listener which control closed the sheet: CLOSE for the close icon, NEGATIVE and
     * POSITIVE for the two buttons, TRY_AGAIN for the server-error button. It travels as a
     * Serializable.
     */
    enum class AlertResult {
        CLOSE, NEGATIVE, POSITIVE, TRY_AGAIN
    }

    /**
     * Produces only a Bundle, which the caller attaches as arguments. It starts with the request
     * key and the close icon shown. The server-error flag is never written, so sheets built this
     * way use the button layout. Passing null to a setter leaves the bundle unchanged.
     */
    class AlertArgsBuilder(context: Context, requestKey: String) {
        val args: Bundle = bundleOf(
            ARGS_REQUEST_KEY to requestKey,
            ARGS_IS_CANCELABLE to true
        )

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
        /**
         * The plain parameters are written first and the errorResult block last. For example,
         * errorResult = Timeout together with titleResId = X ends with
         * error_placeholder_generic_title as the title, animation_clock as the animation and the
         * timeout text as the message.
         */
        fun newInstance(
            context: Context,
            requestKey: String,
            errorResult: ErrorResult? = null,
            @StringRes titleResId: Int? = null,
            @RawRes animationRes: Int? = null,
            @StringRes messageResId: Int? = null,
            messageString: String? = null,
            @StringRes negativeButtonResId: Int? = null,
            @StringRes positiveButtonResId: Int? = null,
            isCancelable: Boolean = true,
            screenName: ScreenName? = null,
            resultExtra: Serializable? = null,
        ): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val args = bundleOf(
                ARGS_REQUEST_KEY to requestKey,
                ARGS_IS_CANCELABLE to isCancelable,
                ARGS_SERVER_ERROR to (errorResult != null)
            ).apply {
                if (screenName != null) putString(ARGS_SCREEN, screenName.label)
                titleResId?.let { putInt(ARGS_TITLE_RES_ID, it) }
                animationRes?.let { putInt(ARGS_ANIMATION_RES, it) }
                messageResId?.let { putInt(ARGS_MESSAGE_RES_ID, it) }
                negativeButtonResId?.let { putInt(ARGS_NEGATIVE_BTN_RES_ID, it) }
                positiveButtonResId?.let { putInt(ARGS_POSITIVE_BTN_RES_ID, it) }
                messageString?.let { putString(ARGS_MESSAGE_STRING, it) }
                resultExtra?.let { putSerializable(ARGS_RESULT_EXTRA, it) }
                errorResult?.let {
                    // This overwrites any titleResId passed by the caller.
                    putInt(ARGS_TITLE_RES_ID, errorResult.getErrorTitle())
                    when (errorResult) {
                        // Only Unauthorized gets a static image; every other error gets none here.
                        ErrorResult.Unauthorized -> R.drawable.graphic_404_not_found
                        else -> null
                    }?.let { drawableRes ->
                        putInt(ARGS_IMAGE_RES_ID, drawableRes)
                    }
                    // This replaces the caller's animationRes only when the error has an
                    // animation. Otherwise the caller's value stays.
                    errorResult.getErrorAnimation()?.let { animationRes ->
                        putInt(ARGS_ANIMATION_RES, animationRes)
                    }
                    // This overwrites messageString. A messageResId, if given, still takes
                    // precedence when the view is built.
                    putString(ARGS_MESSAGE_STRING, errorResult.getErrorMessage(context))
                }
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * FragmentManager keeps one listener per request key. Registering again replaces the
         * previous one. The listener gets the bundle's RESULT_ARGS_DIALOG_RESULT and
         * RESULT_ARGS_RESULT_EXTRA.
         */
        fun setResultListener(
            requestKey: String,
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: (dialogResult: AlertResult, resultExtra: Serializable?) -> Unit
        ) {
            // The cast matches the bundle sendResult writes. The extra is passed through as stored
            // and is null when the caller gave none.
            fragmentManager.setFragmentResultListener(requestKey, lifecycleOwner) { _, result ->
                listener(result.getSerializable(RESULT_ARGS_DIALOG_RESULT) as AlertResult, result.getSerializable(RESULT_ARGS_RESULT_EXTRA))
            }
        }

        /**
         * The ARGS_* keys name entries of the arguments Bundle. The RESULT_ARGS_* keys name
         * entries of the result bundle posted by sendResult.
         */
        const val ARGS_REQUEST_KEY = "ARGS_REQUEST_KEY"
        const val ARGS_IS_CANCELABLE = "ARGS_IS_CANCELABLE"
        const val ARGS_SERVER_ERROR = "ARGS_SERVER_ERROR"
        const val ARGS_SCREEN = "ARGS_SCREEN"
        const val ARGS_TITLE_RES_ID = "ARGS_TITLE_RES_ID"
        const val ARGS_TITLE_STRING = "ARGS_TITLE_STRING"
        const val ARGS_MESSAGE_RES_ID = "ARGS_MESSAGE_RES_ID"
        const val ARGS_MESSAGE_STRING = "ARGS_MESSAGE_STRING"
        const val ARGS_ANIMATION_RES = "ARGS_ANIMATION_RES"
        const val ARGS_IMAGE_RES_ID = "ARGS_IMAGE_RES_ID"
        const val ARGS_NEGATIVE_BTN_RES_ID = "ARGS_NEGATIVE_BTN_RES_ID"
        const val ARGS_POSITIVE_BTN_RES_ID = "ARGS_POSITIVE_BTN_RES_ID"
        const val ARGS_RESULT_EXTRA = "ARGS_RESULT_EXTRA"
        const val RESULT_ARGS_DIALOG_RESULT = "RESULT_ARGS_DIALOG_RESULT"
        const val RESULT_ARGS_RESULT_EXTRA = "RESULT_ARGS_RESULT_EXTRA"

    }


}
