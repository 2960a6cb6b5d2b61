/*
 * Provides a shared localized formatter and a helper that applies any formatter to a temporal
 * value.
 */
package util

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAccessor

/**
 * Date and time texts shown on screens, in the device's locale.
 */
object DateFormatUtil {

    /** Medium date with short time, e.g. "12 Mar 2024, 14:30"; the value's own offset is kept. */
    val dateTimeFormatterMedium: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)

    /**
     * Throws DateTimeException when the value lacks fields the formatter prints, such as a
     * LocalDate given the date-time formatter.
     */
    fun format(dateTime: TemporalAccessor, formatter: DateTimeFormatter): String = formatter.format(dateTime)
}
