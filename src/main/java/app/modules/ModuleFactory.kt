package app.modules

import routing.Destination

/** What [ModuleHolder.instance] holds: turns a link into the in-app place it opens. */
interface ModuleFactory {
    /** The place [url] opens in the app, or null when no module routes it. */
    fun resolveUrl(url: String?): Destination?
}
