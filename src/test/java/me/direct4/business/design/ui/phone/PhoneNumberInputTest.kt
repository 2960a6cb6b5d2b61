/*
 * Tests the sign-in phone number view inside a plain FragmentActivity. Before each test, the view
 * is built with the app theme and set up with libphonenumber's shared PhoneNumberUtil and the
 * activity's fragment manager. A listener keeps the last number and validity it reported. The
 * tests type or set a number and read the formatted text, the reported pair, the region and the
 * normalized form.
 */
package me.direct4.business.design.ui.phone

import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import app.util3.AppUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import me.direct4.business.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The phone number field of sign-in: it formats the number as it is typed, reports it in E.164
 * form with its validity, and the continue path sends it with "+" written as "00".
 */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberInputTest {

    /**
     * The view is built fresh in each setup, so no typed text carries over between tests.
     */
    private lateinit var view: PhoneNumberInputView
    /**
     * This holds the last number and validity from the listener and stays null until the listener
     * first fires, so the `!!` reads below fail if nothing was reported.
     */
    private var reported: Pair<String, Boolean>? = null

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme wrapper lets the view's themed attributes resolve inside the plain activity.
        view = PhoneNumberInputView(ContextThemeWrapper(activity, R.style.Theme_D4Me), null)
        view.setup(PhoneNumberUtil.getInstance(), activity.supportFragmentManager, false)
        view.setOnValidListener { number, valid -> reported = number to valid }
    }

    @Test
    fun aTypedNumberIsFormattedAndReportedInE164() {
        // Setting the text runs the view's text handling at once, so the formatted text and the
        // reported pair can be read straight away.
        view.binding.edtPhoneNumber.setText("+38640111222")

        assertEquals("+386 40 111 222", view.phoneNumber)
        assertEquals("+38640111222" to true, reported)
        // The region follows the +386 country code of the typed number.
        assertEquals("SI", view.currentRegionCode)
        // normalizePhoneNumber turns the E.164 number's leading plus into 00, the form the
        // continue path sends.
        assertEquals("0038640111222", AppUtils.normalizePhoneNumber(reported!!.first))
    }

    @Test
    fun aShortNumberIsNotValid() {
        view.binding.edtPhoneNumber.setText("+386401")

        // The short number is still reported, but with a validity of false.
        assertFalse(reported!!.second)
    }

    @Test
    fun aStoredNumberIsShownInInternationalForm() {
        // A stored number in the 00 form is shown in international form and reported as valid.
        view.setMsisdn("0038640555666")

        assertEquals("+386 40 555 666", view.phoneNumber)
        assertTrue(reported!!.second)
    }
}
