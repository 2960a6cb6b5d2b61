/*
 * Inflates real layouts through a ContextThemeWrapper with Theme_D4Me, so themed attributes
 * resolve as they do in the app. It then checks that generated and hand-written binding classes
 * find the views they name. The last test expects a NullPointerException when a binding is bound
 * to a layout that lacks its views.
 */
package me.direct4.business

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CompanyItemBinding
import app.ui.binding3.ItemParcelCardBinding
import me.direct4.business.parcel.databinding.FragmentParcelDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding.DescriptionReasonBinding
import ui.binding.LocationsState

/** Layouts inflate under the app theme, and their binding classes find every view they name. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_D4Me))

    @Test
    fun generatedBindingOfFragmentLayout() {
        val binding = FragmentParcelDetailsBinding.inflate(inflater)

        assertTrue(binding.root is ConstraintLayout)
        assertNotNull(binding.titleText)
        assertNotNull(binding.statusLayout)
        assertNotNull(binding.itemDetailsContainer)
        // Setting a string resource and reading it back shows the button is a live view and that
        // the resource resolves to "Open" in the default locale.
        binding.btnPrimaryAction.setText(R.string.parcel_action_open)
        assertEquals("Open", binding.btnPrimaryAction.text.toString())
    }

    @Test
    fun handWrittenBindingWithInclude() {
        val root = inflater.inflate(R.layout.fragment_parcel_history, null, false)
        // bind looks views up in a root that is already inflated and creates none.
        val binding = LocationsState.bind(root)

        assertNotNull(binding.recyclerView)
        assertNotNull(binding.edtSearch)
        // The included filter button is bound through its own binding class.
        assertNotNull(binding.incFilterButton.tvFilterCount)
        // The include's id becomes the root id of the included binding.
        assertEquals(R.id.inc_filter_button, binding.incFilterButton.root.id)
    }

    @Test
    fun itemAndSheetLayouts() {
        val card = ItemParcelCardBinding.inflate(inflater)
        assertNotNull(card.btnIconAction)
        assertNotNull(card.tvInitials)

        // Item layouts are inflated without a parent, so they get no layout params from one.
        val company = CompanyItemBinding.bind(inflater.inflate(R.layout.item_company_selection, null, false))
        assertNotNull(company.tvCompanyName)

        val sheet = DescriptionReasonBinding.bind(inflater.inflate(R.layout.sheet_cancel_delivery_reason, null, false))
        assertNotNull(sheet.llReasonContainer)
        assertNotNull(sheet.btnContinue)
    }

    /**
     * The test passes only if bind throws NullPointerException for a layout that lacks the company
     * views.
     */
    @Test(expected = NullPointerException::class)
    fun bindingFailsOnLayoutWithoutItsViews() {
        CompanyItemBinding.bind(inflater.inflate(R.layout.item_theme_select, null, false))
    }
}
