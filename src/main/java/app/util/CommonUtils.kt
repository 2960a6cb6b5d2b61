/*
 * Gathers unrelated helpers, almost all static through the companion object: index checks and
 * lenient %s formatting, CIE color math scaled to the D65 white point, checks and builders for
 * function types, mapping of load results and errors, attribute-id arrays, and lazily created
 * executors. Most helpers stand alone. The index checks build their messages through
 * badPositionIndex and i8_2.f1. strictEqualTypes and strictEqualSimpleTypes call each other. The
 * function-type readers expect the argument order and receiver annotation that createFunctionType
 * writes. Mutable shared state sits in companion fields: the cached reflective view-flags field
 * with its fetched flag, plus executor singletons in c0 classes that the two executor getters fill
 * on first use.
 */
package app.util

import af.t_2
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import chips.FilterChip
import d7.j2_2
import ie.g0_2
import ie.s0_2
import ie.y_2
import ie.z_2
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import types.system.l_2
import me.direct4.business.R
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import qc.n_2
import result.LoadResult
import parcel.sort.SortOrder
import sort.SortParam
import t8.f_2
import u6.z8_2
import ub.w_2
import app.permissions.HostFragment
import app.model2.sb_2
import y6.i8_2

class CommonUtils : j2_2, f_2 {

    /** Replaces the bits of the view's private mViewFlags outside mask 0xc with [flags]. */
    fun setViewFlags(view: View, flags: Int) {
        // The reflective lookup runs at most once per process. viewFlagsFieldFetched is set even
        // when getDeclaredField throws, so later calls skip reflection and, with viewFlagsField
        // still null, change nothing.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val current = field.getInt(view)
                // The bits inside mask 0xc (values 4 and 8) of the current flags are cleared,
                // every other current bit is kept, and then all bits of flags are ORed in.
                // Example: current 13 (binary 1101) with flags 4 gives 13 and not 12 = 1, then 1
                // or 4 = 5.
                field.setInt(view, flags or (current and 0xc.inv()))
            } catch (e: IllegalAccessException) {
                // The flags stay unchanged
            }
        }
    }

    override fun D(container: t8.s_2): Any {
        // Fetches the ha.a_2 entry from container by class and passes it, with 0, to ha.b. If
        // container.b returns another type, the cast throws ClassCastException.
        return ha.b(0, container.b(ha.a_2::class.java) as ha.a_2)
    }

    override fun a(): Any? {
        return z8_2.u.a().h()
    }

    fun applyState(enabled: Boolean) {
        throw NullPointerException()
    }

    fun clear() {
        throw NullPointerException()
    }

    fun buildPath(length: Float, center: Float, path: g8.l_2) {
        throw NullPointerException()
    }

    fun release() {
        throw NullPointerException()
    }

    fun onStateChanged(enabled: Boolean) {}

    companion object {
        @JvmField
        var backgroundThread: Thread? = null

        /**
         * Holds the result of the lookup in setViewFlags and is shared by every instance; it stays
         * null when the field cannot be found.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set once the lookup has been attempted, whether or not it succeeded. A null
         * viewFlagsField then means the field was not found, not that nobody has looked yet.
         */
        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        /** XYZ to LMS transformation */
        @JvmField
        val XYZ_TO_LMS: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        /** LMS to XYZ transformation */
        @JvmField
        val LMS_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /** D65 standard white point */
        @JvmField
        val WHITE_POINT_D65: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

        /** Linear sRGB to XYZ transformation */
        @JvmField
        val SRGB_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * Framework text attribute ids in a fixed order. A TypedArray read with an id array is
         * indexed by position, so inserting or reordering entries shifts every later index.
         */
        @JvmField
        val TEXT_ATTRS: IntArray = intArrayOf(
            android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.ellipsize, android.R.attr.gravity,
            android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.text, android.R.attr.hint,
            android.R.attr.maxLines, android.R.attr.lines, android.R.attr.minLines, android.R.attr.singleLine,
            android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft,
            android.R.attr.drawableRight, android.R.attr.drawablePadding, android.R.attr.lineSpacingExtra,
            android.R.attr.lineSpacingMultiplier, android.R.attr.inputType, android.R.attr.textAllCaps,
            android.R.attr.fontFamily, android.R.attr.letterSpacing, android.R.attr.lineHeight
        )

        /**
         * Follows the same positional rule as TEXT_ATTRS. Framework ids come first and the app's
         * own ignoreLayoutWidthAndHeight sits last.
         */
        @JvmField
        val VIEW_ATTRS: IntArray = intArrayOf(
            android.R.attr.layout_gravity, android.R.attr.background, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight,
            android.R.attr.paddingBottom, android.R.attr.focusable, android.R.attr.visibility, android.R.attr.clickable,
            android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom, android.R.attr.foreground, android.R.attr.minWidth,
            android.R.attr.minHeight, android.R.attr.layout_weight, android.R.attr.contentDescription,
            android.R.attr.alpha, android.R.attr.importantForAccessibility, android.R.attr.paddingStart,
            android.R.attr.paddingEnd, android.R.attr.layout_marginStart, android.R.attr.layout_marginEnd,
            android.R.attr.elevation, android.R.attr.stateListAnimator, android.R.attr.backgroundTint,
            android.R.attr.backgroundTintMode, android.R.attr.layout_marginHorizontal,
            android.R.attr.layout_marginVertical, android.R.attr.paddingHorizontal, android.R.attr.paddingVertical,
            R.attr.ignoreLayoutWidthAndHeight
        )

        @JvmField
        val REMOVE_PREPARED: t_2 = t_2("REMOVE_PREPARED")

        @JvmField
        val FRAGMENT_ATTRS: IntArray = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        /**
         * This is FRAGMENT_ATTRS without android:id, so tag is at index 1 here but at index 2 in
         * FRAGMENT_ATTRS.
         */
        @JvmField
        val FRAGMENT_CONTAINER_ATTRS: IntArray = intArrayOf(android.R.attr.name, android.R.attr.tag)

        @JvmField
        val INSTANCE: CommonUtils = CommonUtils()

        /**
         * Parallel to USER_PROPERTY_SHORT_NAMES: entry i here pairs with entry i there, and both
         * arrays hold 15 entries.
         */
        @JvmField
        val USER_PROPERTY_NAMES: Array<String> = arrayOf(
            "firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
            "ga_session_id", "last_gclid", "session_number", "session_id"
        )

        /**
         * The last two entries repeat _sno and _sid. ga_session_number and session_number
         * therefore share one short name, as do ga_session_id and session_id, and a lookup from
         * short name back to long name gets whichever match it reaches first.
         */
        @JvmField
        val USER_PROPERTY_SHORT_NAMES: Array<String> = arrayOf(
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
            "_sno", "_sid", "_lgclid", "_sno", "_sid"
        )

        /**
         * A second instance, separate from INSTANCE, so the two never compare identical. The
         * view-flag cache they use lives in the companion and is shared.
         */
        @JvmField
        val DEFAULT: CommonUtils = CommonUtils()

        /**
         * A positional id array like TEXT_ATTRS, with the two framework size limits at indices 0
         * and 1 ahead of the app's card attributes.
         */
        @JvmField
        val CARD_VIEW_ATTRS: IntArray = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight, R.attr.contentPaddingTop
        )

        /**
         * A positional id array in which the four framework entries come first, so the two
         * app-defined checkbox attributes sit at indices 4 and 5.
         */
        @JvmField
        val CHECKBOX_ATTRS: IntArray = intArrayOf(
            android.R.attr.textColor, android.R.attr.checked, android.R.attr.button,
            android.R.attr.fontFamily, R.attr.sephiroth_checkbox3_checkableCycle,
            R.attr.sephiroth_checkbox3_indeterminate
        )

        /**
         * The model id is derived from the query, so the same query always yields the same id and
         * different queries yield different ids. For the query abc, the id is No results for abc.
         */
        @JvmStatic
        fun bindNoResults(holder: NoResultSearchEpoxyHolder_, query: String) {
            holder.id("No results for $query")
            holder.query(query)
        }

        /**
         * The cheap checks run first: m, r, whether j is null, and A on the two z results must all
         * agree before v is asked, and a true v accepts at once. Otherwise each argument index
         * below m is compared. x must match on both sides, and where x is false the t results must
         * be the same object and the p types must pass strictEqualTypes, which may call back here,
         * so nested arguments are checked recursively.
         */
        @JvmStatic
        fun strictEqualSimpleTypes(context: l_2, first: le.g_2, second: le.g_2): Boolean {
            if (context.m(first) == context.m(second) && context.r(first) == context.r(second) &&
                (context.j(first) == null) == (context.j(second) == null) &&
                context.A(context.z(first), context.z(second))
            ) {
                if (context.v(first, second)) {
                    return true
                }
                val argumentCount = context.m(first)
                for (index in 0 until argumentCount) {
                    val firstArgument = context.u(first, index)
                    val secondArgument = context.u(second, index)
                    if (context.x(firstArgument) != context.x(secondArgument)) {
                        return false
                    }
                    if (!context.x(firstArgument)) {
                        if (context.t(firstArgument) !== context.t(secondArgument)) {
                            return false
                        }
                        if (!strictEqualTypes(context, context.p(firstArgument), context.p(secondArgument))) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        /**
         * Identical references match at once. When c gives a value for both types, those values go
         * to strictEqualSimpleTypes. When q gives a value for both, the l sides and the n sides
         * must each match. Any mixed case, such as c non-null for one and null for the other
         * without q covering both, returns false.
         */
        @JvmStatic
        fun strictEqualTypes(context: l_2, first: le.f_2, second: le.f_2): Boolean {
            if (first === second) {
                return true
            }
            val firstSimple = context.c(first)
            val secondSimple = context.c(second)
            if (firstSimple != null && secondSimple != null) {
                return strictEqualSimpleTypes(context, firstSimple, secondSimple)
            }
            val firstFlexible = context.q(first)
            val secondFlexible = context.q(second)
            if (firstFlexible != null && secondFlexible != null) {
                return strictEqualSimpleTypes(context, context.l(firstFlexible), context.l(secondFlexible)) &&
                    strictEqualSimpleTypes(context, context.n(firstFlexible), context.n(secondFlexible))
            }
            return false
        }

        /**
         * Only a Success with a non-null value yields that value. A Success holding null falls
         * through the elvis operator to defaultValue, as does any non-Success result.
         */
        @JvmStatic
        fun valueOrDefault(result: LoadResult, defaultValue: Serializable): Any {
            return (result as? LoadResult.Success)?.value ?: defaultValue
        }

        /** Lists a chip for every filter of [state] that differs from [defaultState]. */
        @JvmStatic
        fun activeFilters(state: GaltaRenState, defaultState: GaltaRenState): ArrayList<FilterChip> {
            // Chips come out in a fixed order (primary, primary selection, secondary, secondary
            // selection, range) whichever filters changed, and two equal states give an empty
            // list.
            val chips = ArrayList<FilterChip>()
            if (state.primaryFilter != defaultState.primaryFilter) {
                chips.add(FilterChip.Primary(state.primaryFilter))
            }
            if (state.primarySelection != defaultState.primarySelection) {
                // A selection that differs from the default must be a SelectedItems, here and in
                // the secondary branch; any other FilterSelectionList subtype throws
                // ClassCastException.
                chips.add(FilterChip.PrimarySelection(state.primarySelection as FilterSelectionList.SelectedItems))
            }
            if (state.secondaryFilter != defaultState.secondaryFilter) {
                chips.add(FilterChip.Secondary(state.secondaryFilter))
            }
            if (state.secondarySelection != defaultState.secondarySelection) {
                chips.add(FilterChip.SecondarySelection(state.secondarySelection as FilterSelectionList.SelectedItems))
            }
            // Both ends share one chip: a change to either end adds a single Range chip holding
            // both current bounds.
            if (state.rangeStart != defaultState.rangeStart || state.rangeEnd != defaultState.rangeEnd) {
                chips.add(FilterChip.Range(state.rangeStart, state.rangeEnd))
            }
            return chips
        }

        @JvmStatic
        fun toSortParam(order: SortOrder): SortParam {
            // The mapping rests on enum ordinals, so reordering SortOrder constants changes it. A
            // fifth constant reaches the else branch and throws NoWhenBranchMatchedException.
            return when (order.ordinal) {
                // The boolean is true only for NEWEST within the first pair and only for FARTHEST
                // within the second. FARTHEST, for example, gives SortParam with
                // UserDistanceFromLocation and true.
                0, 1 -> SortParam("created", order == SortOrder.NEWEST)
                2, 3 -> SortParam("UserDistanceFromLocation", order == SortOrder.FARTHEST)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun toFailure(e: Exception): LoadResult.Failure {
            // Branches are tried top to bottom and the first type match wins. Every
            // SocketException subtype counts as no connection, so a ConnectException maps to
            // NoConnection, while SocketTimeoutException, which is not a SocketException, gets
            // Timeout. Anything unlisted, including other IOExceptions, is wrapped as Unexpected
            // with the original exception.
            return when (e) {
                is UnauthorizedTokenException -> LoadResult.Failure.Unauthorized
                is ServerException -> LoadResult.Failure.Server(e.code, e.message)
                is UnknownHostException, is SocketException -> LoadResult.Failure.NoConnection
                is SocketTimeoutException -> LoadResult.Failure.Timeout
                else -> LoadResult.Failure.Unexpected(e)
            }
        }

        /** Relative luminance (Y) of L* 50. */
        @JvmStatic
        fun midGrayY(): Float {
            // Inverts the cube branch of the L* curve: (50 + 16) / 116 = 0.5690, cubed gives
            // 0.1842, and times 100 gives about 18.42, on the same 0 to 100 scale as the Y of
            // WHITE_POINT_D65.
            return Math.pow((50.0 + 16.0) / 116.0, 3.0).toFloat() * 100.0f
        }

        /** Substitutes each %s with the next argument; leftover arguments are appended in brackets. */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The vararg array is rewritten in place with each argument's string form before any
            // formatting. A Java caller that passes an array sees its own array changed.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val value = values[index]
                // null becomes the text null. A toString that throws is caught, logged at WARNING
                // with the exception, and replaced by the class name, @, the hex identity hash and
                // the thrown exception's class name in angle brackets, so one bad argument does
                // not abort the message.
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            value.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for $objectToString", e
                        )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // The capacity is a guess of 16 characters per argument plus the template length; the
            // builder grows if it runs past that.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var argIndex = 0
            // Only the exact two characters %s count as a placeholder; other percent sequences are
            // copied literally. The loop stops when placeholders or arguments run out, whichever
            // comes first, so surplus placeholders stay as %s in the output.
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Arguments past the last placeholder are listed after the text, not dropped. The
            // template %s + %s with arguments 1, 2, 3 gives 1 + 2 [3]. With no arguments, the
            // template comes back unchanged.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // An element index must satisfy 0 <= index < size. Index -1 with size 3 gets the
            // must-not-be-negative message, and index 3 with size 3 gets the
            // must-be-less-than-size one. Index 0 with size -2 throws IllegalArgumentException,
            // because a negative size is only checked when the index is not negative.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = i8_2.f1("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = i8_2.f1("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /** Substitutes each %s with the next argument; leftover arguments are appended in brackets. */
        @JvmStatic
        fun lenientFormatMessage(template: String, vararg args: Any?): String {
            // Runs the same steps as lenientFormat, so a change to either must be copied to the
            // other to keep their outputs equal. Example: %s is %s with the single argument x
            // gives x is %s.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val value = values[index]
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            value.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for $objectToString", e
                        )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var argIndex = 0
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position may equal size, because it marks a gap between elements rather than an
            // element. With size 3, index 3 passes and index 4 throws.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex("index", index, size))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // A valid range satisfies 0 <= start <= end <= size, and an empty range with start
            // equal to end passes.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            i8_2.f1("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex("end index", end, size)
                        }
                    } else {
                        badPositionIndex("start index", start, size)
                    }
                )
            }
        }

        @JvmStatic
        fun badPositionIndex(description: String, index: Int, size: Int): String {
            // A negative index is reported before size is checked. Index -1 with size -4 therefore
            // yields a message, while index 2 with size -4 throws IllegalArgumentException.
            if (index < 0) {
                return i8_2.f1("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return i8_2.f1("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        @JvmStatic
        fun errorMessage(obj: Any): String {
            // Builds the text from the KClass of obj and its toString. A toString that throws
            // propagates from here, unlike in lenientFormat.
            return "ClassicTypeCheckerContext couldn't handle ${obj::class} $obj"
        }

        @JvmStatic
        fun viewModelStoreOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner {
            // Reading value runs the lazy initializer on the first call, so the owner is resolved
            // at this point if it was not already.
            return owner.value
        }

        @JvmStatic
        fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
            // When transform is given, it is used for every element. Otherwise null and
            // CharSequence values go through append(CharSequence), which for a null argument
            // writes the text null by the Appendable contract. A Char is appended as one
            // character, and anything else is appended through toString.
            when {
                transform != null -> appendable.append(transform(element))
                element == null || element is CharSequence -> appendable.append(element as CharSequence?)
                element is Char -> appendable.append(element)
                else -> appendable.append(element.toString())
            }
        }

        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: ue.c_2, targetUnit: ue.c_2): Long {
            // The target's t does the conversion and is handed the source's t as the unit to
            // convert from, so swapping the two arguments reverses the direction.
            return targetUnit.t.convert(value, sourceUnit.t)
        }

        /** Builds a proxy instance of [annotationClass] backed by the given [values]. */
        @JvmStatic
        fun <T : Any> createAnnotationInstance(annotationClass: Class<T>, methods: List<*>, values: Map<*, *>): T {
            // equals is built at once, while hashCode and toString are lazy and computed at most
            // once per proxy, on first use; all three go with values to the oc.d_2 handler. The
            // proxy implements annotationClass alone and uses its class loader, which is why the
            // cast to T holds.
            val equals = oc.b(annotationClass, methods, values)
            val hashCode = lazy(oc.c_2(values))
            val toString = lazy(oc.f_2(annotationClass, values))
            @Suppress("UNCHECKED_CAST")
            return Proxy.newProxyInstance(
                annotationClass.classLoader, arrayOf<Class<*>>(annotationClass),
                oc.d_2(annotationClass, toString, hashCode, equals, values)
            ) as T
        }

        @JvmStatic
        fun createCameraUnavailableException(compat: CameraAccessExceptionCompat): CameraUnavailableException {
            return CameraUnavailableException(compat)
        }

        @JvmStatic
        fun createFunctionType(
            builtIns: qc.j_2,
            annotations: uc.h,
            receiverType: y_2?,
            parameterTypes: ArrayList<y_2>,
            returnType: y_2,
            suspendFunction: Boolean
        ): g0_2 {
            var typeAnnotations = annotations
            // The capacity counts each parameter, one slot for the receiver when present, and one
            // for the return type. The receiver slot is filled first through sb_2.n, then the
            // parameters, then the return type, which is the order the readers below expect when
            // they drop the first and last entries.
            val arguments = ArrayList<s0_2>(parameterTypes.size + (if (receiverType != null) 1 else 0) + 1)
            sb_2.n(if (receiverType == null) null else p8.a_2.e(receiverType), arguments)
            for (parameterType in parameterTypes) {
                arguments.add(p8.a_2.e(parameterType))
            }
            arguments.add(p8.a_2.e(returnType))
            // The arity includes the receiver. Two parameters plus a receiver give 3, so a
            // non-suspend type looks up the class named by fc.h.j(3, Function) and a suspend type
            // asks builtIns.w(3).
            var parameterCount = parameterTypes.size
            if (receiverType != null) {
                parameterCount++
            }
            val classDescriptor: tc.e_2 = if (suspendFunction) {
                builtIns.w(parameterCount)
            } else {
                builtIns.k(fc.h.j(parameterCount, "Function"))
            }
            // Only types with a receiver get the n_2.a_2.p annotation, and only once: annotations
            // that already contain it are kept as they are. getReceiverTypeFromFunctionType tests
            // for this same annotation.
            if (receiverType != null) {
                val extensionFqName = n_2.a_2.p
                if (!typeAnnotations.w(extensionFqName)) {
                    val annotationList = ub.t_2.W1(typeAnnotations, uc.j_2(builtIns, extensionFqName, w_2.t))
                    // An empty combined list maps to the shared uc.h.a_2.a value instead of a new
                    // uc.i_2.
                    typeAnnotations = if (annotationList.isEmpty()) {
                        uc.h.a_2.a
                    } else {
                        uc.i_2(annotationList)
                    }
                }
            }
            return z_2.d(typeAnnotations, classDescriptor, arguments)
        }

        @JvmStatic
        fun <VM : ViewModel> createViewModelLazy(
            fragment: Fragment,
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            extrasProducer: () -> CreationExtras,
            factoryProducer: () -> ViewModelProvider.Factory
        ): ViewModelLazy<VM> {
            // fragment is not passed on. ViewModelLazy takes its producers in the order store,
            // factory, extras, which differs from this method's parameter order. Nothing is
            // created until value is first read.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        @JvmStatic
        fun ioExecutor(): c0.a_2 {
            val executor: c0.a_2
            // Creation uses double checking. Once c0.a_2.t is set, the first read skips the lock,
            // and the second check inside the lock on the class object stops two racing threads
            // from each creating an instance.
            if (c0.a_2.t != null) {
                executor = c0.a_2.t
            } else {
                synchronized(c0.a_2::class.java) {
                    if (c0.a_2.t == null) {
                        c0.a_2.t = c0.a_2()
                    }
                }
                executor = c0.a_2.t
            }
            return executor
        }

        @JvmStatic
        fun extractParameterName(type: y_2): rd.d_2? {
            // Returns null at each failed step: the annotation is missing, the value ub.t_2.d2
            // picks from its arguments is not a wd.w_2, the string is null, or rd.d_2.u rejects
            // it. Only a name that passes u reaches rd.d_2.t.
            val annotation = type.annotations.n(n_2.a_2.q) ?: return null
            val stringValue = ub.t_2.d2(annotation.a().values) as? wd.w_2
            val name = stringValue?.a as String? ?: return null
            if (!rd.d_2.u(name)) {
                return null
            }
            return rd.d_2.t(name)
        }

        @JvmStatic
        fun valueOrNull(result: LoadResult): Any? {
            return (result as? LoadResult.Success)?.value
        }

        @JvmStatic
        fun getFunctionalClassKind(descriptor: tc.g_2): rc.c_2? {
            // Three guards each return null: the descriptor must be a tc.e_2, must pass qc.j_2.J,
            // and its name from yd.a_2.h must satisfy f() and not e(). The kind is then looked up
            // from the short name and the parent package name, and a failed lookup also yields
            // null.
            if (descriptor !is tc.e_2) {
                return null
            }
            if (!qc.j_2.J(descriptor)) {
                return null
            }
            val fqName = yd.a_2.h(descriptor)
            if (!fqName.f() || fqName.e()) {
                return null
            }
            val shortName = fqName.h().n()
            val packageFqName = fqName.i().e()
            return rc.c_2.a_2.a(shortName, packageFqName)?.a
        }

        @JvmStatic
        fun getReceiverTypeFromFunctionType(type: y_2): y_2? {
            isBuiltinFunctionalType(type)
            // A receiver exists exactly when the type carries the n_2.a_2.p annotation that
            // createFunctionType adds. The receiver is then taken from the type arguments through
            // ub.t_2.J1.
            return if (type.annotations.n(n_2.a_2.p) != null) ub.t_2.J1(type.Q0()).d() else null
        }

        @JvmStatic
        fun getValueParameterTypesFromFunctionType(type: y_2): List<s0_2> {
            isBuiltinFunctionalType(type)
            val arguments: List<s0_2> = type.Q0()
            // The receiver argument, if any, comes first; the return type is last
            val firstIndex = if (isBuiltinFunctionalType(type) && type.annotations.n(n_2.a_2.p) != null) 1 else 0
            return arguments.subList(firstIndex, arguments.size - 1)
        }

        @JvmStatic
        fun argbFromLstar(lstar: Float): Int {
            // The ends are fixed before any conversion: L* below 1 returns -16777216 and L* above
            // 99 returns -1, neither calling b1.a_2.a.
            if (lstar < 1.0f) {
                return -16777216
            }
            if (lstar > 99.0f) {
                return -1
            }
            val fy = (lstar + 16.0f) / 116.0f
            // Y takes the cube branch above L* 8 and the linear branch below it. X and Z make the
            // same choice by testing the cube against the threshold, and they share identical
            // formulas, so the three normalized values are equal and only the white point sets
            // them apart. L* 50 gives fy 0.5690, each normalized value 0.1842, and scaled values
            // of about 17.51, 18.42 and 20.05.
            val yNormalized = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
            val cubed = fy * fy * fy
            val aboveEpsilon = cubed > 0.008856452f
            val xNormalized = if (aboveEpsilon) cubed else (fy * 116.0f - 16.0f) / 903.2963f
            val zNormalized = if (!aboveEpsilon) (fy * 116.0f - 16.0f) / 903.2963f else cubed
            val whitePoint = WHITE_POINT_D65
            return b1.a_2.a(xNormalized * whitePoint[0], yNormalized * whitePoint[1], zNormalized * whitePoint[2])
        }

        @JvmStatic
        fun isBuiltinFunctionalType(type: y_2): Boolean {
            // A type without a class descriptor counts as not functional. Otherwise only the
            // Function and SuspendFunction kinds return true, and any other kind from
            // getFunctionalClassKind returns false.
            val descriptor = type.R0().p()
            val isFunction: Boolean? = if (descriptor == null) {
                null
            } else {
                val kind = getFunctionalClassKind(descriptor)
                kind == rc.c_2.Function || kind == rc.c_2.SuspendFunction
            }
            return isFunction == true
        }

        @JvmStatic
        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            // Every bit of source must be set in the event's source, not just one of them.
            // SOURCE_TOUCHSCREEN contains the SOURCE_CLASS_POINTER bit, so a touchscreen event
            // checked against SOURCE_CLASS_POINTER returns true, while a combined mask fails if
            // any of its bits is missing.
            return (event.source and source) == source
        }

        @JvmStatic
        fun isProcessCanceledException(throwable: Throwable): Boolean {
            // Walks up the superclass chain comparing canonical names as strings, so subclasses
            // match too and the class need not be loadable. A class with no canonical name, such
            // as an anonymous one, gives null and the walk moves on to its parent.
            var current: Class<*>? = throwable.javaClass
            do {
                if (current?.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                current = current?.superclass
            } while (current != null)
            return false
        }

        @JvmStatic
        fun isSuspendFunctionType(type: y_2): Boolean {
            val descriptor = type.R0().p()
            // Unlike isBuiltinFunctionalType, only the SuspendFunction kind counts. A missing
            // descriptor compares null with that kind and gives false.
            return (if (descriptor == null) null else getFunctionalClassKind(descriptor)) == rc.c_2.SuspendFunction
        }

        /** Linearized sRGB component (0..255) scaled to 0..100. */
        @JvmStatic
        fun linearized(rgbComponent: Int): Float {
            // Undoes the sRGB transfer curve: values up to 0.04045 use the linear segment and
            // larger ones the 2.4 power curve. Component 10 gives 10 / 255 = 0.0392, divided by
            // 12.92 is 0.00304, so the result is 0.304; component 255 gives 1 and so 100. Inputs
            // outside 0..255 are not clamped.
            val normalized = rgbComponent / 255.0f
            return (if (normalized <= 0.04045f) {
                normalized / 12.92f
            } else {
                Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }) * 100.0f
        }

        @JvmStatic
        fun mainThreadExecutor(): c0.b {
            val executor: c0.b
            // Follows the same double-checked pattern as ioExecutor, and the single instance is
            // built around a Handler for the main Looper.
            if (c0.f_2.a != null) {
                executor = c0.f_2.a
            } else {
                synchronized(c0.f_2::class.java) {
                    if (c0.f_2.a == null) {
                        c0.f_2.a = c0.b(Handler(Looper.getMainLooper()))
                    }
                }
                executor = c0.f_2.a
            }
            return executor
        }

        @JvmStatic
        suspend fun repeatOnStarted(fragment: HostFragment, block: suspend CoroutineScope.() -> Unit) {
            // Suspends until the fragment's lifecycle is destroyed. block starts each time the
            // lifecycle reaches STARTED and is cancelled when it falls below, so it can run
            // several times. The fragment's own lifecycle is used here, not its view lifecycle.
            fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }
}
