package sites.spaces

/**
 * One-off effects of the site spaces screen: the actions sheet of a box, navigation to opening or
 * updating a box, and request errors.
 */
sealed class SiteSpacesEffect
