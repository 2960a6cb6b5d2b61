/*
 * Bottom sheet of app theme options. It builds one row per item from z_2.d(3), labels each row
 * through DisplayLabels, and checks the row whose mode value equals the stored SELECTED_APP_THEME
 * preference. Each row gets a ThemeOptionClickListener. ThemeSettings is built in onCreate, so its
 * preferences are ready when onViewCreated checks the rows.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.settings.ThemeSettings
import app.analytics.ScreenSource
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.SheetUserProfileThemeBinding
import app.binding.ThemeItemBinding
import app.camera.DisplayLabels
import t.z_2
import app.hilt.base2.BaseBottomSheetFragment
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared

class ProfileThemeSheet : BaseBottomSheetFragment(), ScreenSource {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var themeSettings: ThemeSettings
    private var binding : SheetUserProfileThemeBinding by autoCleared(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeSettings = ThemeSettings(requireContext())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SheetUserProfileThemeBinding.bind(
            inflater.inflate(
                R.layout.sheet_user_profile_theme,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.closeButton.setOnClickListener {
            dismiss()
        }


        // The same growing list goes to every row's listener, so once the loop ends each listener
        // sees all rows, not only those built before it.
        val bindings = mutableListOf<ThemeItemBinding>()

        for (item in z_2.d(3)) {
            // attachToRoot is false so inflate returns the row itself, which bind needs; the
            // addView below attaches it once.
            val inflatedView =
                layoutInflater.inflate(R.layout.item_theme_select, binding.itemsContainer, false)
            binding.itemsContainer.addView(inflatedView) // Add the inflated layout to the container
            val themeBinding = ThemeItemBinding.bind(inflatedView)
            bindings.add(themeBinding)

            themeBinding.tvThemeName.setText(DisplayLabels.profileThemeResId(item))

            // With no stored choice the default -1 is compared, so a row starts checked only if
            // its mode value equals -1.
            themeBinding.radioButton.isChecked = themeSettings.sharedPreferences.getInt(
                "SELECTED_APP_THEME",
                -1
            ) == DisplayLabels.themeModeValue(item)
            themeBinding.rootView.setOnClickListener(
                ThemeOptionClickListener(
                    themeBinding,
                    bindings,
                    this,
                    item
                )
            )
        }
    }

    override val screen: ScreenName get() {
        return ScreenName.ThemePickerModalScreen
    }

    companion object
}
