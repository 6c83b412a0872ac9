package app.modules

import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import routing.Destination

/** The app's router: turns links, notification messages and layout items into in-app places. */
interface Router : ModuleFactory {
    /** The place a tapped notification message opens, or null. */
    fun resolveNotifyMessage(notifyMessage: NotifyMessage?): Destination?

    /** The place the layout item at [index] of [layout] opens, or null. */
    fun resolveLayoutTemplate(layout: LayoutTemplateData, index: Int): Destination?
}
