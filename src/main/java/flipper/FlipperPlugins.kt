package flipper

/**
 * The Flipper plugins of the HTTP client (AppComponent case 26, handed to case 25). This build has
 * no Flipper client, so it holds none.
 */
class FlipperPlugins
