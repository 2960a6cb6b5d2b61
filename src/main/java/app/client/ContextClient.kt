package app.client

/** The location client (CoLocation) the sites tab asks for the phone's position. */
typealias ContextClient = com.patloew.colocation.CoLocation
