/*
 * Listens for SMS Retriever broadcasts and turns them into sticky EventBus events. A timeout
 * status becomes Timeout, and a success status has a code cut out of the message and becomes
 * Success. Sticky posting keeps the latest result on the bus, so a subscriber that registers after
 * the broadcast still receives it.
 */
package me.direct4.business.onboarding.registration.service

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import receivers.BaseBroadcastReceiver

class SmsBroadcastReceiver : BaseBroadcastReceiver() {

    sealed class SmsRetrieveResult {
        object Timeout : SmsRetrieveResult()

        data class Success(val code: String) : SmsRetrieveResult()
    }

    @Inject
    lateinit var eventBus: EventBus

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // Extras are assumed present. A missing status, or any status code other than timeout
            // or success, posts nothing.
            val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (status?.statusCode) {
                CommonStatusCodes.TIMEOUT -> eventBus.postSticky(SmsRetrieveResult.Timeout)
                // For "Your code is 4821. Do not share", splitting gives "Your code is 4821" and
                // then "4821". A message with no period is treated as one sentence.
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                    // The code is the last word of the first sentence
                    val code = message?.split(".")?.get(0)?.split(" ")?.let { it[it.lastIndex] }
                    if (code != null) {
                        eventBus.postSticky(SmsRetrieveResult.Success(code))
                    }
                }
            }
        }
    }

    companion object {
        const val STATUS_SUCCESS = 0
    }
}
