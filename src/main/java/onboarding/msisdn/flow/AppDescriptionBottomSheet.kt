/*
 * Shows a sheet whose description contains one phrase, located with TextHighlighter.findRange,
 * that becomes a link to the app's store page in a browser. The URL is chosen by the injected
 * build config's storeType when the link is tapped. The sheet names itself
 * AppDescriptionModalScreen through ScreenSource.
 */
package onboarding.msisdn.flow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ScreenSource
import app.base.AppBuildConfig
import app.ui.options.ScreenName
import javax.inject.Inject
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.SheetAppDescriptionBinding
import me.direct4.business.ui.util.autoCleared
import app.text.TextHighlighter

class AppDescriptionBottomSheet : SigninHiltFragmentBase(), ScreenSource {

    private var binding by autoCleared<SheetAppDescriptionBinding>()

    /**
     * Filled by field injection and read only inside the link's click handler.
     */
    @Inject
    lateinit var buildConfig: AppBuildConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetAppDescriptionBinding.bind(inflater.inflate(R.layout.sheet_app_description, container, false))
            .apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val htmlTitleDescription = getString(R.string.sign_in_modal_who_can_use_description)
        val linkText = getString(R.string.sign_in_modal_who_can_use_description_link_part)
        // If the link phrase is not found, the range is null, the span step is skipped, and the
        // description shows as plain text that cannot be tapped.
        val htmlTitleDescriptionRange = TextHighlighter.findRange(htmlTitleDescription, linkText)
        val spannableString = SpannableString(htmlTitleDescription).apply {
            htmlTitleDescriptionRange?.apply {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Store type 2 links to AppGallery, every other build to Google Play
                        val storeUrl = if (buildConfig.storeType == 2) {
                            "https://appgallery.cloud.huawei.com/appDetail?pkgName=com.example.clientapp"
                        } else {
                            "https://play.google.com/store/apps/details?id=com.example.clientapp"
                        }
                        var url = storeUrl
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "https://$url"

                        // ACTION_VIEW with an https URI lets the system choose an app to open it;
                        // startActivity throws ActivityNotFoundException if no app can handle it.
                        val launchBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(launchBrowser)
                    }
                }
                // INCLUSIVE_EXCLUSIVE means text later inserted at the span's start joins the
                // span, while text inserted at its end does not.
                setSpan(clickableSpan, first, last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // LinkMovementMethod is what sends taps to the ClickableSpan; without it, the link does
        // not respond.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDescription.text = spannableString
    }

    companion object {}

    override val screen: ScreenName get() = ScreenName.AppDescriptionModalScreen
}
