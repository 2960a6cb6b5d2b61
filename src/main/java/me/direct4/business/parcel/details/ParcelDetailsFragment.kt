/*
 * Shows one parcel's details, driven by a view model that pushes a state stream and a stream of
 * one-off events, with user taps going back to it through submit. While the view is started, the
 * state collector refreshes the header, type badge and detail rows, and the event collector opens
 * sheets, dialogs, the dialer, maps or navigation. An app bar offset listener moves and shrinks
 * the title and status block as the header collapses. A separate collector restarts a countdown on
 * the primary button each time a new reopen deadline arrives, and onDestroyView stops that
 * countdown before the view goes.
 */
package me.direct4.business.parcel.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentParcelDetailsBinding
import app.model2.DashboardDestinations
import app.analytics.ScreenSource
import app.ui.actions.AlertDialogFragment
import app.delivery.actions.ActionUnassignParcel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import gardatix.GardaTixSheet
import app.util3.AppUtils
import util.dpToPx
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.parcel.ui.BaseHiltFragment
import app.parcel.ui.NavigateToParcelMoreAction
import app.parcel.ui.ParcelDetailsAction
import app.parcel.ui.ParcelDetailsModelBuilder
import app.parcel.ui.ParcelDetailsViewState
import app.parcel.ui.ShowDirectionDetails
import app.parcel.ui.ShowLocationDirection
import app.parcel.ui.ShowGardaTix
import app.parcel.ui.ShowPhoneCall
import app.parcel.ui.ShowRequestError
import app.parcel.ui.ShowUnassignDelivery
import app.parcel.ui.ResetPhoneStateReducer
import ui.parcel.resources.getParcelTypeIcon
import ui.parcel.resources.getParcelTypeLabel
import app.ui.options.ScreenName
import parcel.sitedirection.ui.SiteDirectionBottomSheet
import timber.log.Timber
import app.util.time.CountdownTextTimer
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate

/**
 * Screen for a single parcel; as a ScreenSource it reports the parcel details screen name.
 */
class ParcelDetailsFragment : BaseHiltFragment(R.layout.fragment_parcel_details), ScreenSource {

    val binding: FragmentParcelDetailsBinding by ViewBindingDelegate(FragmentParcelDetailsBinding::class.java, this)

    @Inject
    lateinit var phoneNumberUtil: PhoneNumberUtil

    val viewModel: ParcelDetailsViewModel by viewModels()

    /**
     * Fraction of the title still visible, rebuilt on each offset change: with a 100 px title and
     * an offset of -50 it is 0.5. It is not clamped, so at -150 it becomes -0.5.
     */
    private var alphaFraction = 0f

    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        // Calculating the visible fraction of the title
        alphaFraction = 1 - verticalOffset.absoluteValue.div(binding.titleText.height.toFloat())

        // Shrinks the status block horizontally as the title scrolls away: a fraction of 1 gives
        // 1.0, 0.5 gives 0.9 and 0 gives 0.8.
        val scale = 1 - (0.2f * (1 - alphaFraction))
        binding.statusLayout.scaleX = scale

        // Following the vertical offset, slightly faster just past the title height
        val translationY =
            if (verticalOffset.absoluteValue < binding.titleText.height) verticalOffset.absoluteValue else if (verticalOffset.absoluteValue < binding.titleText.height + dpToPx(12)) (verticalOffset.absoluteValue * 1.01).toInt() else verticalOffset.absoluteValue

        // A positive translation moves the title down by as much as the app bar has scrolled up.
        // With a 100 px title and 12 dp taken as 36 px, offset -50 gives 50, -105 gives 106 (105 ×
        // 1.01, truncated) and -150 gives 150.
        binding.titleText.translationY = translationY.toFloat()

        // The status block gets the same translation, so it and the title stay aligned.
        binding.statusLayout.translationY = translationY.toFloat()

    }

    /**
     * The only countdown allowed to write to the primary button; it is replaced on each new
     * deadline.
     */
    private var reopenTimer: CountdownTextTimer? = null

    /**
     * The timer holds the fragment and the primary button, so it is stopped before the view it
     * writes to is torn down; a details build still pending would read the binding after the view
     * has gone, so it is dropped with it.
     */
    override fun onDestroyView() {
        reopenTimer?.cancel()
        binding.itemDetailsContainer.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applying the system bar insets
        binding.container.applyInsetter {
            // Status bar insets pad only the container, while navigation bar insets pad the root,
            // so each edge is padded once.
            type(statusBars = true) {
                padding()
            }
        }
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        // Handling the one-off effects
        viewLifecycleOwner.lifecycleScope.launch {
            // Like stateFlow below, this runs only while the view is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each event type maps to exactly one UI reaction; unknown types fall through to the
            // else branch and are ignored.
            viewModel.events.collect { action ->
                when (action) {
                    is ShowGardaTix -> {
                        // The sheet is shown with no tag, so it cannot be found again by tag.
                        GardaTixSheet.newInstance(action.logActivity)
                            .show(childFragmentManager, null)
                    }
                    is ShowLocationDirection -> {
                        try {
                            // The catch covers both building the geo intent and starting it, so a
                            // device without a maps app only logs an error.
                            val geoIntent = AppUtils.createGeoIntent(
                                action.latitude,
                                action.longitude,
                                action.address,
                                action.city,
                                action.country
                            )
                            startActivity(geoIntent)
                        } catch (e: Exception) {
                            Timber.e(e, "Maps app is not available.")
                        }
                    }
                    is ShowPhoneCall -> {
                        try {
                            startActivity(Intent(Intent.ACTION_DIAL).apply {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves the user to place the call.
                                data = Uri.parse("tel:" + action.phoneNumber)
                            })
                        } catch (e: Exception) {
                            Timber.e(e, "Phone app is not available.")
                        }
                    }
                    is NavigateToParcelMoreAction -> {
                        // The shared handler gets this screen's nav controller and name, so the
                        // follow-up screen is opened from here.
                        DashboardDestinations.handleParcelAction(
                            action.action,
                            action.baseDelivery,
                            findNavController(),
                            tracking,
                            ScreenName.ParcelDetailsScreen
                        )
                    }
                    is ShowDirectionDetails -> {
                        SiteDirectionBottomSheet.newInstance(
                            action.siteId,
                            action.siteName
                        ).show(childFragmentManager, null)
                    }
                    is ShowUnassignDelivery -> {
                        findNavController().navigate(ActionUnassignParcel(action.baseDelivery))
                    }
                    is ShowRequestError -> {
                        // This request key must match the one given to setResultListener further
                        // down, or the retry button will not reach this fragment.
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            "REQUEST_PARCEL_DETAILS_ERROR",
                            action.errorResult,
                            screenName = ScreenName.ParcelDetailsScreen
                        ).show(childFragmentManager, null)
                    }
                    is ResetPhoneStateReducer -> {
                        // Collapsing the app bar after a short delay
                        binding.root.postDelayed({
                            // Runs 200 ms later on the root view's queue, collapsing the app bar
                            // once the current layout has settled.
                            binding.appBar.setExpanded(false)
                        }, 200)
                    }
                    else -> Unit
                }
            }
            }
        }

        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // The listener drives every header animation above; without it the title and status block
        // stay fixed.
        binding.appBar.addOnOffsetChangedListener(appBarOffsetListener)

        // A pull to refresh sends the same action as the error dialog's retry, and the spinner
        // then follows state.refreshing.
        binding.swipeContainer.setOnRefreshListener { viewModel.submit(ParcelDetailsAction.ParcelReportAction) }

        binding.ivHistoryButton.setOnClickListener { viewModel.submit(ParcelDetailsAction.ParcelBackAction) }

        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)

        // Updating state data
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission re-renders the whole screen from the current state.
                viewModel.stateFlow.collect {
                    // The refresh flag is applied even when the state has no delivery yet.
                    binding.swipeContainer.isRefreshing = it.refreshing

                    // With no delivery in the state, only the spinner changes and the header and
                    // rows keep their last values.
                    it.baseDelivery?.let { baseDelivery ->

                        binding.ivHistoryButton.visibility =
                            if (it.logActivity != null) View.VISIBLE else View.GONE

                        // The collapsing title and the body name show the same content name.
                        binding.titleText.text = baseDelivery.contentName
                        binding.parcelNameText.text = baseDelivery.contentName

                        // Not showing bg
                        binding.parcelNameText.background = null
                        binding.parcelStatusText.background = null

                        // The badge is hidden for a DELIVER parcel waiting for the customer. Any
                        // other known type shows its label and background, for example
                        // WAITING_FOR_CUSTOMER with a non-DELIVER type. A null type hides the
                        // badge.
                        if (baseDelivery.deliveryStatusContext == DeliveryState.WAITING_FOR_CUSTOMER && baseDelivery.deliveryTypeContext == DeliveryTypeContext.DELIVER) {
                            binding.tvTypeBadge.visibility = View.GONE
                        } else if (baseDelivery.deliveryTypeContext != null) {
                            binding.tvTypeBadge.setText(baseDelivery.deliveryTypeContext!!.getParcelTypeLabel())
                            binding.tvTypeBadge.setBackgroundResource(baseDelivery.deliveryTypeContext!!.getParcelTypeIcon())
                            binding.tvTypeBadge.visibility = View.VISIBLE
                        } else {
                            binding.tvTypeBadge.visibility = View.GONE
                        }

                        // Building the detail rows
                        binding.itemDetailsContainer.withModels {
                            // The builder receives the fragment and the current state and is
                            // invoked on the container's model receiver, so the rows are rebuilt
                            // on every state emission.
                            ParcelDetailsModelBuilder(
                                this@ParcelDetailsFragment,
                                it
                            )(this)
                        }
                    }
                }
            }
        }

        // The listener is bound to the view lifecycle and reacts only to TRY_AGAIN; every other
        // dialog result does nothing.
        AlertDialogFragment.setResultListener(
            "REQUEST_PARCEL_DETAILS_ERROR",
            childFragmentManager,
            viewLifecycleOwner
        ) { dialogResult, _ ->
            if (dialogResult == AlertDialogFragment.AlertResult.TRY_AGAIN) {
                viewModel.submit(ParcelDetailsAction.ParcelReportAction)
            }
        }

        // Adding a bottom padding with the height of the bottom button so the
        // last items of the details list are not hidden behind it
        if (ViewCompat.isLaidOut(binding.btnPrimaryAction) && !binding.btnPrimaryAction.isLayoutRequested) {
            // If the button has already been laid out, its size can be read now. The bottom
            // padding becomes its height plus its bottom margin, for example 48 + 16 = 64 px. The
            // other three paddings are kept.
            binding.itemDetailsContainer.updatePadding(
                binding.itemDetailsContainer.paddingLeft,
                binding.itemDetailsContainer.paddingTop,
                binding.itemDetailsContainer.paddingRight,
                binding.btnPrimaryAction.height +
                        ((binding.btnPrimaryAction.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            )
        } else {
            // Otherwise the padding waits for the button's first layout. It is set only once, so
            // later size changes of the button do not update it.
            binding.btnPrimaryAction.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the padding is computed on the first
                    // layout pass only.
                    view.removeOnLayoutChangeListener(this)
                    binding.itemDetailsContainer.updatePadding(
                        binding.itemDetailsContainer.paddingLeft,
                        binding.itemDetailsContainer.paddingTop,
                        binding.itemDetailsContainer.paddingRight,
                        view.height +
                                ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    )
                }
            })
        }

        // Restarting the reopen countdown whenever a new timeout end arrives
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the other two collectors, this one is not limited to the started state; it
            // runs as long as the view exists. Null deadlines are skipped, so clearing the
            // deadline does not stop a running countdown.
            viewModel.select(ParcelDetailsViewState::reopenTimeOutEnd).filterNotNull().collect { reopenTimeOutEnd ->
                reopenTimer?.cancel()
                // The deadline is an epoch time in milliseconds: an end of 1 000 060 000 with the
                // clock at 1 000 000 000 leaves 60 000 ms.
                val remainingMillis = reopenTimeOutEnd - System.currentTimeMillis()
                // The previous countdown is cancelled just above, so two timers never write to the
                // button at the same time.
                reopenTimer = ButtonCountdownTimer(remainingMillis, this@ParcelDetailsFragment, binding.btnPrimaryAction)
                reopenTimer?.start()
            }
        }
    }

    /**
     * The value this screen reports through ScreenSource.
     */
    override val screen: ScreenName
        get() = ScreenName.ParcelDetailsScreen
}
