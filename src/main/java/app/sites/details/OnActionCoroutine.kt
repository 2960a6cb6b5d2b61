package app.sites.details

import me.direct4.business.sites.details.SiteDetailsViewModel

// Emits the event that opens the spaces of the current site.
suspend fun SiteDetailsViewModel.onAction() {
    // Reads the location at send time, including any applied status update.
    events.send(ShowSiteSpaces(state.value.locationDto))
}
