/*
 * Builds and runs a bottom sheet that lists SupportedLanguage rows with Epoxy. onCreateView
 * inflates the binding. onViewCreated then picks the starting row from the device locale and gives
 * a local builder to withModels. A tap stores the tapped entry's code in private shared
 * preferences and rebuilds the list through the same builder with that entry checked. After a
 * delay, the tap also sends the entry's localeTag through userRepository and posts
 * LanguageChangedEvent on eventBus. Both the builder and the tap handler read the binding set in
 * onCreateView.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.language.SupportedLanguage
import app.repository.UserRepository
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import app.events.LanguageChangedEvent
import org.greenrobot.eventbus.EventBus
import com.airbnb.epoxy.EpoxyController
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.settings.databinding.SheetAppLanguageSelectBinding
import me.direct4.business.settings.language.LanguageSelectionEpoxyHolder_
import java.util.Locale

/**
 * Lists every SupportedLanguage. Picking one saves its code locally, redraws the list with that
 * row checked, sends its locale tag to the server and then applies it.
 */
class AppLanguageSelectBottomSheet : InjectableFragment(), ScreenSource {
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * userRepository and eventBus are read only inside the delayed tap handler, so both must be
     * assigned before a language is tapped, or reading the lateinit field throws.
     */
    lateinit var userRepository: UserRepository
    lateinit var eventBus: EventBus

    var binding: SheetAppLanguageSelectBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        state: Bundle?,
    ): View {
        // The view is inflated with attachToRoot false, so the fragment itself attaches the
        // returned root.
        binding = SheetAppLanguageSelectBinding.bind(
            inflater.inflate(
                R.layout.sheet_app_language_select,
                group,
                false,
            ),
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        state: Bundle?,
    ) {
        collapse()

        binding.backButton.setOnClickListener {
            dismiss()
        }

        // The default locale gives only the language part, for example "de" for a German locale,
        // with no region.
        val currentLanguageCode = Locale.getDefault().language
        val initialLanguage =
            SupportedLanguage.entries.find {
                // The match uses contains, not equality. If a code held a region, such as "pt-BR",
                // it would still match "pt". find returns the first matching entry in declaration
                // order, and ENGLISH is used when no entry matches.
                it.code.contains(
                    currentLanguageCode,
                )
            } ?: SupportedLanguage.ENGLISH

        // The builder is a local extension that calls itself from each row's click. Each tap
        // rebuilds every row from entries, so exactly one row, the tapped one, ends up checked.
        fun EpoxyController.buildLanguageList(selectedLanguage: SupportedLanguage) {
            SupportedLanguage
                .entries
                .forEach {
                    LanguageSelectionEpoxyHolder_()
                        .apply {
                            val ctx = requireContext()

                            val isSelected = selectedLanguage == it
                            // The id includes the code, so each row keeps the same unique id
                            // across rebuilds. This lets Epoxy diff the rows instead of replacing
                            // them.
                            id("Language Selection ${it.code}")
                            languageNameLocal(ctx.getString(it.localNameRes))
                            languageNameEnglish(ctx.getString(it.nameRes))
                            isChecked(isSelected)
                            // The lambda names its parameter changed, so it inside still refers to
                            // the language from forEach. Calls that pass false do nothing.
                            onClickListener { changed ->
                                if (changed) {
                                    // core-ktx edit applies the change without committing
                                    // synchronously. The saved value is the code, while the server
                                    // later gets localeTag.
                                    requireContext()
                                        .getSharedPreferences(
                                            "language_settings",
                                            Context.MODE_PRIVATE,
                                        ).edit {
                                            putString(
                                                "SELECTED_APP_LANGUAGE",
                                                it.code,
                                            )
                                        }

                                    binding.languageList.withModels {
                                        buildLanguageList(selectedLanguage = it)
                                    }

                                    // The server update runs 300 ms after the local save and
                                    // redraw. lifecycleScope cancels it if the fragment is
                                    // destroyed first. Then the activity is recreated in the
                                    // new language.
                                    binding.languageList.postDelayed(
                                        {
                                            lifecycleScope.launch {
                                                userRepository.updateLanguage(it.localeTag)
                                                // Runs only after updateLanguage returns. If that
                                                // call throws, no event is posted.
                                                eventBus.post(LanguageChangedEvent)
                                            }
                                        },
                                        300,
                                    )
                                }
                            }
                        }.addTo(this)
                }
        }

        // The first build starts from the device locale, not from the saved SELECTED_APP_LANGUAGE
        // value.
        binding.languageList.withModels {
            buildLanguageList(selectedLanguage = initialLanguage)
        }
    }

    /**
     * This fixed screen name is what the sheet reports through ScreenSource.
     */
    override val screen: ScreenName get() = ScreenName.LanguagePickerModalScreen

    companion object
}
