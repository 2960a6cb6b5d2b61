/*
 * Shows a sheet that cannot be dragged or hidden, with one checkable row per DeliveryTypeContext,
 * starting from the set passed as ARGS_SELECTED_TYPES. selectedTypes is the state the rows are
 * checked from and the state dismiss reads. The close button and back presses both go through
 * dismiss. While the set is empty, dismiss keeps the sheet open. Otherwise it posts the set under
 * the result request key and then closes. Callers receive that set by registering through
 * setResultListener.
 */
package galtaren

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import me.direct4.business.ui.util.autoCleared
import me.direct4.business.R
import me.direct4.business.common.ui.databinding.SheetGaltaRenTypeBinding
import app.ui.binding3.TypeCheckBinding
import app.model.DeliveryTypeContext
import androidx.fragment.app.setFragmentResult
import ui.parcel.resources.getFilterTypeLabel
import me.direct4.business.common.ui.parcel.filter.overview.HiltFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import events.FilterResultListener

@AndroidEntryPoint
class GaltaRenTypeSheet : HiltFragment(2), ScreenSource {

    lateinit var selectedTypes: MutableSet<DeliveryTypeContext>

    private var binding: SheetGaltaRenTypeBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The argument is cast straight to a Set, so a missing ARGS_SELECTED_TYPES throws here.
        // The mutable copy is what the rows and dismiss work against.
        selectedTypes =
            (arguments?.get("ARGS_SELECTED_TYPES") as Set<DeliveryTypeContext>).toMutableSet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SheetGaltaRenTypeBinding.bind(
            inflater.inflate(
                R.layout.sheet_parcel_filter_type,
                container,
                false,
            ),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With dragging, hiding and cancelling turned off, the close button and back handling are
        // the ways out, and both call dismiss and its empty check.
        expand()
        getBehavior().isDraggable = false
        getBehavior().isHideable = false
        isCancelable = false

        binding.closeButton.setOnClickListener { dismiss() }

        // Insertion order follows enum order, and the map's size after each insert drives the
        // divider check: with two constants, the first row sees size 1 and keeps its divider, the
        // second sees 2 and hides it.
        val deliveryTypeViews: MutableMap<DeliveryTypeContext, TypeCheckBinding> = LinkedHashMap()
        DeliveryTypeContext.values().forEach { deliveryTypeContext ->
            val inflater = layoutInflater
            val typeContainer = binding.typeContainer
            val inflatedView = inflater.inflate(R.layout.item_type_select, typeContainer, false)
            typeContainer.addView(inflatedView)
            TypeCheckBinding.bind(inflatedView).also { typeSelectViewBinding ->
                deliveryTypeViews[deliveryTypeContext] = typeSelectViewBinding

                typeSelectViewBinding.typeText
                    .setText(deliveryTypeContext.getFilterTypeLabel())

                typeSelectViewBinding.typeText.setCompoundDrawablesWithIntrinsicBounds(
                    when (deliveryTypeContext) {
                        DeliveryTypeContext.PICK_UP -> R.drawable.ic_pick_up_regular_24
                        DeliveryTypeContext.DELIVER -> R.drawable.ic_delivery_regular_24
                    },
                    0, 0, 0,
                )

                // The last item has no divider
                typeSelectViewBinding.divider.isVisible =
                    deliveryTypeViews.size != DeliveryTypeContext.values().size

                typeSelectViewBinding.checkBox.isChecked =
                    selectedTypes.contains(deliveryTypeContext)

                // A tap anywhere on the row goes to an ItemClickListener built from the row's
                // binding, this fragment and the row's type.
                typeSelectViewBinding.rootLayout.setOnClickListener(
                    ItemClickListener(
                        typeSelectViewBinding,
                        this,
                        deliveryTypeContext,
                    ),
                )
            }
        }
    }

    override fun dismiss() {
        // With nothing selected, a toast asks for one choice, no result is posted and the sheet
        // stays open.
        if (selectedTypes.isEmpty()) {
            val context = requireContext()
            val toast = Toast.makeText(context, R.string.filtering_select_one, Toast.LENGTH_SHORT)
            // The tint is applied only below API 30, because from API 30 text toasts can return a
            // null view, which the !! would turn into a crash.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast.view!!.background.setTint(context.getColor(R.color.interactive_toast_bg))
            }
            toast.show()
            return
        }

        // The selection goes in as a serializable array and is posted before super.dismiss closes
        // the sheet.
        Bundle().let { bundle ->
            bundle.putSerializable(
                RESULT_ARGS_SELECTED_TYPE,
                selectedTypes.toTypedArray(),
            )

            setFragmentResult(
                PARCEL_FILTER_TYPE_BOTTOM_SHEET_RESULT_REQUEST_KEY,
                bundle,
            )
        }
        super.dismiss()
    }

    /**
     * Reading screen throws if the ARGS_SCREEN string argument is absent.
     */
    override val screen: ScreenName
        get() = ScreenName.CustomScreen(requireArguments().getString("ARGS_SCREEN")!!)

    /**
     * Always false, because onBackPressed has already called dismiss and returns true.
     */
    override fun allowsBackNavigation(): Boolean = !onBackPressed()

    fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    companion object {

        /**
         * Bundle key for the selected-types array. The request key below is the one
         * setResultListener listens on.
         */
        const val RESULT_ARGS_SELECTED_TYPE = "RESULT_ARGS_SELECTED_TYPE"

        const val PARCEL_FILTER_TYPE_BOTTOM_SHEET_RESULT_REQUEST_KEY =
            "PARCEL_FILTER_TYPE_BOTTOM_SHEET_RESULT_REQUEST_KEY"

        /** Hands the chosen types to [listener] each time the sheet closes with a choice. */
        @Suppress("UNCHECKED_CAST")
        fun setResultListener(fragmentManager: FragmentManager, owner: LifecycleOwner, listener: (Set<DeliveryTypeContext>) -> Unit) =
            fragmentManager.setFragmentResultListener(PARCEL_FILTER_TYPE_BOTTOM_SHEET_RESULT_REQUEST_KEY, owner,
                FilterResultListener(1) { listener((it as List<DeliveryTypeContext>).toSet()) })
    }
}
