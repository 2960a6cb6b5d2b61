/*
 * Tests how SmsBroadcastReceiver turns an SMS Retriever broadcast into a sticky event. The test
 * application gives each receiver its own EventBus through a HemlockInjector. A test builds the
 * broadcast intent with a status and a message, passes it to a new receiver and reads back
 * whichever sticky result was posted. The two cases cover a successful message and a timeout.
 */
package me.direct4.business.onboarding.registration.service

import android.app.Application
import android.content.Intent
import app.screens.hemlock.HemlockInjector
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dagger.hilt.internal.GeneratedComponentManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The verification code the SMS Retriever hands over: the last word of the message's first
 * sentence, posted sticky so the OTP screen gets it even when it starts later.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeTest.InjectingApp::class)
class SmsCodeTest {

    /** Injects receivers with a fresh event bus, as the app component does with its own. */
    class InjectingApp : Application(), GeneratedComponentManager<Any> {
        /**
         * Robolectric creates a new application for each test, so each test gets a fresh bus and
         * no sticky event from an earlier test.
         */
        val bus: EventBus = EventBus.builder().build()
        /**
         * Only injectSmsBroadcastReceiver is implemented; it gives the receiver this application's
         * bus.
         */
        override fun generatedComponent(): Any = object : HemlockInjector {
            override fun injectSmsBroadcastReceiver(receiver: SmsBroadcastReceiver) {
                receiver.eventBus = bus
            }
        }
    }

    /**
     * The intent carries the status and message extras the SMS Retriever puts on its broadcast;
     * the message may be null, as it is for a timeout.
     */
    private fun receive(status: Int, message: String?): Any? {
        val app = RuntimeEnvironment.getApplication() as InjectingApp
        val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        SmsBroadcastReceiver().onReceive(app, intent)
        // EventBus keeps sticky events by their exact class, so the lookup tries the base result
        // type, then Success, then Timeout, and returns null if nothing was posted.
        return app.bus.getStickyEvent(SmsBroadcastReceiver.SmsRetrieveResult::class.java)
            ?: app.bus.getStickyEvent(SmsBroadcastReceiver.SmsRetrieveResult.Success::class.java)
            ?: app.bus.getStickyEvent(SmsBroadcastReceiver.SmsRetrieveResult.Timeout::class.java)
    }

    @Test
    fun codeIsTheLastWordOfTheFirstSentence() {
        // The first sentence ends at the first period, so its last word, 1222, is the code, and
        // the text after it is ignored.
        assertEquals(
            SmsBroadcastReceiver.SmsRetrieveResult.Success("1222"),
            receive(CommonStatusCodes.SUCCESS, "Your D4Me code is 1222. Do not share it. FA+9qCX9VSu")
        )
    }

    @Test
    fun timeoutIsPostedWithoutACode() {
        // A timeout status with no message posts the Timeout result itself.
        assertEquals(SmsBroadcastReceiver.SmsRetrieveResult.Timeout, receive(CommonStatusCodes.TIMEOUT, null))
    }
}
