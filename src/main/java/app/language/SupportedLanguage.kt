/*
 * Fixed list of the app's selectable languages, each tying a language code, optional script and
 * locale tag to two string resources. Declaration order is the order of values(), and ordinals
 * follow it, so reordering entries changes both.
 */
package app.language

import me.direct4.business.R

/**
 * code is a two-letter ISO 639-1 code; localeTag is a BCP 47 language tag built on it, with a
 * region subtag in each entry; script stays null wherever the tag has no script subtag.
 */
enum class SupportedLanguage(
    val code: String,
    val script: String?,
    val localeTag: String,
    val localNameRes: Int,
    val nameRes: Int,
) {
    ENGLISH(
        code = "en",
        script = null,
        localeTag = "en-US",
        localNameRes = R.string.settings_language_local_english,
        nameRes = R.string.settings_language_english
    ),
    SLOVENIAN(
        code = "sl",
        script = null,
        localeTag = "sl-SI",
        localNameRes = R.string.settings_language_local_slovenian,
        nameRes = R.string.settings_language_slovenian
    ),
    CROATIAN(
        code = "hr",
        script = null,
        localeTag = "hr-HR",
        localNameRes = R.string.settings_language_local_croatian,
        nameRes = R.string.settings_language_croatian
    ),
    FRENCH(
        code = "fr",
        script = null,
        localeTag = "fr-FR",
        localNameRes = R.string.settings_language_local_french,
        nameRes = R.string.settings_language_french
    ),
    SLOVAK(
        code = "sk",
        script = null,
        localeTag = "sk-SK",
        localNameRes = R.string.settings_language_local_slovak,
        nameRes = R.string.settings_language_slovak
    ),
    /**
     * Only entry with a non-null script; its tag carries the Latin script subtag too, and BCP 47
     * tags are case-insensitive, so the lowercase form matches Latn and RS.
     */
    SERBIAN(
        code = "sr",
        script = "Latn",
        localeTag = "sr-latn-rs",
        localNameRes = R.string.settings_language_local_serbian,
        nameRes = R.string.settings_language_serbian
    ),
    HUNGARIAN(
        code = "hu",
        script = null,
        localeTag = "hu-HU",
        localNameRes = R.string.settings_language_local_hungarian,
        nameRes = R.string.settings_language_hungarian
    ),
    ITALIAN(
        code = "it",
        script = null,
        localeTag = "it-IT",
        localNameRes = R.string.settings_language_local_italian,
        nameRes = R.string.settings_language_italian
    ),
    CZECH(
        code = "cs",
        script = null,
        localeTag = "cs-CZ",
        localNameRes = R.string.settings_language_local_czech,
        nameRes = R.string.settings_language_czech
    ),
    POLISH(
        code = "pl",
        script = null,
        localeTag = "pl-PL",
        localNameRes = R.string.settings_language_local_polish,
        nameRes = R.string.settings_language_polish
    );
}
