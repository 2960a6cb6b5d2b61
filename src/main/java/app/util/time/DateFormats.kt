package app.util.time

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor
import java.util.Locale
import java.util.regex.Pattern

/**
 * Utility class relating to Date
 */
object DateFormats {

    /**
     * Gets date format for the current locale
     */
    val shortDateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)

    /**
     * Gets date format for the current locale
     */
    val mediumDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /**
     * Gets date-time format for the current locale
     */
    val mediumDateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)

    /**
     * Gets date without year for the current locale
     */
    val yearlessDateFormatter: DateTimeFormatter = run {
        // @formatter:off
        val pattern = Pattern.compile("((' de ')|[^dM]*)y[^dM]*")
        // The locale is read once, when the object is first used. Later locale changes keep the
        // pattern built here.
        val locale  = Locale.getDefault()
        val mediumLocalizedPattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
            FormatStyle.MEDIUM,
            null,
            IsoChronology.INSTANCE,
            locale
        )
        // Strips the year and its separators, or a quoted ' de ' before it. For example, "MMM d,
        // y" becomes "MMM d".
        val replaceAll = pattern.matcher(mediumLocalizedPattern).replaceAll("")
        val nativePattern = replaceAll
        val builder = DateTimeFormatterBuilder().appendPattern(nativePattern)
        builder.toFormatter(locale)
        // @formatter:on
    }

    /**
     * The system zone is needed so that an Instant, which has no date fields of its own, can be
     * formatted.
     */
    fun format(temporal: TemporalAccessor, dateTimeFormatter: DateTimeFormatter): String {
        return dateTimeFormatter.withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
            .format(temporal)
    }

    /**
     * Formats the given temporal with the medium date format, or without the year
     * when [omitYearIfCurrent] is set and the temporal falls in the current year.
     * @param temporal The instance to format
     * @param omitYearIfCurrent whether to leave out the year of the current year
     */
    fun formatOmittingYearIfCurrent(temporal: TemporalAccessor, omitYearIfCurrent: Boolean): String {
        // get(YEAR) is only read when omitYearIfCurrent is true. The temporal must then carry a
        // year field, or get throws. The current year is taken in the system zone.
        val dateTimeFormatter =
            if (
                omitYearIfCurrent &&
                temporal.get(ChronoField.YEAR) == OffsetDateTime.now().get(ChronoField.YEAR)
            ) {
                yearlessDateFormatter
            } else {
                mediumDateFormatter
            }
        return format(temporal, dateTimeFormatter)
    }
}
