package phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.direct4.business.R
import me.direct4.business.design.databinding.DialogCountryCodeSelectionBinding
import me.direct4.business.design.databinding.ItemCountryCodeBinding
import com.google.i18n.phonenumbers.PhoneNumberUtil
import searchutils.prepareSearchQuery
import ui.binding2.FragmentViewBindingDelegate
import util.FragmentNavigation
import java.util.Collections
import java.util.Locale
import javax.inject.Inject

class CountryCodeSelectionDialog : CountryCodeDialogBase() {
    // Source of the supported regions and their calling codes
    @Inject
    lateinit var phoneNumberUtil: PhoneNumberUtil

    /**
     * Currently pre-selected country ISO code for visual marking in list
     */
    private var preselectedCountry: String? = null

    /**
     * When true, TW, HK and MO are left out of the country list.
     */
    private var isHuaweiBuild: Boolean = false

    /**
     * Assigned inside the IO block in onViewCreated; reading it before that assignment throws, as
     * for any lateinit property.
     */
    private lateinit var allCountries: List<CountryWithCode>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Floating)

        preselectedCountry = arguments?.getString(ARGS_PRESELECTED_COUNTRY)
        // requireArguments throws if no arguments bundle was set, unlike the optional read above;
        // a missing key yields false.
        isHuaweiBuild = requireArguments().getBoolean(ARGS_HUAWEI_BUILD)
    }

    /* Size the dialog to 98% of the screen width and 90% of its height. */
    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, when the dialog window exists. A 1080 px wide screen
        // gives 1058 px, since toInt truncates 1058.4.
        val dialogWidth = (resources.displayMetrics.widthPixels * 0.98).toInt()
        val dialogHeight = (resources.displayMetrics.heightPixels * 0.9).toInt()
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    /**
     * Data class representing a country with its phone code.
     *
     * @property name Full country name (e.g., "Serbia")
     * @property phoneCode International phone dialing code (e.g., 381)
     * @property region ISO region code (e.g., "RS")
     */
    data class CountryWithCode(
        val region: String,
        val name: String,
        val phoneCode: Int
    )

    /**
     * Adapter for the country selection list.
     *
     * Displays countries with their flag emoji, name, and phone code.
     * Shows a checkmark next to the pre-selected country.
     *
     * @param selectedCode ISO code of the currently selected country (for checkmark)
     * @param onCountrySelected Callback invoked when a country is selected
     */
    class CountryAdapter(
        private val selectedCode: String?,
        val onCountrySelected: (CountryWithCode, Int) -> Unit
    ) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
        /** Current list of displayed countries (may be filtered by search) */
        var countries: List<CountryWithCode> = emptyList()

        override fun getItemCount(): Int = countries.size

        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
            val country = countries[position]
            with (holder.binding) {
                tvFlag.text = FragmentNavigation.flagFromRegion(country.region)
                tvCountryName.text = "${country.name} (+${country.phoneCode})"
                // The region match ignores case, so "rs" and "RS" both mark the row.
                ivCheck.visibility = if (country.region.equals(selectedCode, ignoreCase = true)) View.VISIBLE else View.GONE

                // A fresh listener replaces the one left from the row's previous binding.
                root.setOnClickListener(CountryItemClickListener(this@CountryAdapter, country, holder))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself.
            val binding = ItemCountryCodeBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_country_code, parent, false)
            )
            return CountryViewHolder(binding)
        }

        /**
         * ViewHolder for country list items.
         * Uses ViewBinding for type-safe view access.
         */
        inner class CountryViewHolder(val binding: ItemCountryCodeBinding) : RecyclerView.ViewHolder(binding.root)
    }

    // ################# VIEW ###################

    var adapter: CountryAdapter? = null

    private val binding by FragmentViewBindingDelegate(DialogCountryCodeSelectionBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (!this@CountryCodeSelectionDialog::allCountries.isInitialized) return
                val query = editable.toString()
                // An empty query restores the full list. Names are normalized before matching, and
                // codes are compared as digit strings, so "38" matches 381.
                val filtered = if (query.isEmpty()) {
                    allCountries
                } else {
                    allCountries.filter { country ->
                        // Check if search matches country name or phone code
                        prepareSearchQuery(country.name).contains(query, ignoreCase = true) ||
                                country.phoneCode.toString().contains(query, ignoreCase = true)
                    }
                }
                // adapter is assigned after this watcher is registered, so it is read null-safely
                // here.
                adapter?.let {
                    it.countries = filtered
                    it.notifyDataSetChanged()
                }
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Handle country selection
        adapter = CountryAdapter(preselectedCountry) { country, _ ->
            setFragmentResult(RESULT_REQUEST_KEY, bundleOf("RESULT_COUNTRY_CODE" to country.region))
            // The result above carries the ISO region code, not the dialing code, and the row
            // position argument is ignored.
            dismiss()
        }

        binding.recyclerView.adapter = adapter

        lifecycleScope.launch {
            // Load and format country list
            withContext(Dispatchers.IO) {
                // Names and codes for every supported region are built on the IO dispatcher to
                // keep the main thread free. Display names follow the default locale, and sortedBy
                // orders them by plain String comparison, not locale collation.
                allCountries = Collections.unmodifiableSet(phoneNumberUtil.supportedRegions)
                    .filter { !isHuaweiBuild || it !in listOf("TW", "HK", "MO") }
                    .map { regionCode ->
                        CountryWithCode(
                            region = regionCode,
                            name = Locale("", regionCode).displayCountry,
                            phoneCode = phoneNumberUtil.getCountryCodeForRegion(regionCode),
                        )
                    }
                    .sortedBy { it.name }
            }

            // Set country list
            adapter!!.let {
                // lifecycleScope resumes on the main thread, so the adapter is filled there once
                // the IO block has finished.
                it.countries = allCountries
                it.notifyDataSetChanged()
            }

            // Auto-scroll to pre-selected country, or to the top when there is none
            val position = if (preselectedCountry != null) {
                // The region is matched ignoring case, the same way the adapter places its
                // checkmark.
                allCountries.indexOfFirst { it.region.equals(preselectedCountry, ignoreCase = true) }
            } else {
                0
            }
            binding.recyclerView.scrollToPosition(position)
        }
    }

    private companion object {
        /** Argument key for pre-selected country in Bundle */
        const val ARGS_PRESELECTED_COUNTRY = "ARGS_PRESELECTED_COUNTRY"
        /**
         * Read with requireArguments in onCreate; an absent key means false.
         */
        const val ARGS_HUAWEI_BUILD = "ARGS_HUAWEI_BUILD"
        /** Request key for fragment result communication */
        const val RESULT_REQUEST_KEY = "COUNTRY_CODE_SELECTION_DIALOG_RESULT_REQUEST_KEY"
    }
}
