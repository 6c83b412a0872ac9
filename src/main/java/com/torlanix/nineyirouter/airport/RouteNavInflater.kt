/*
 * Turns a navigation graph resource into route registrations. inflate walks the parser's events
 * once. At each start tag that names a class, it takes a key from readLabel, or else from
 * readIdName. It then writes a RouteItem into the map passed to the constructor, so the entries
 * land in whatever registry shares that map. The option decides whether an existing key is
 * overwritten.
 */
package com.torlanix.nineyirouter.airport

import android.content.Context
import android.content.res.XmlResourceParser
import navigation.NavInflateOption
import org.xmlpull.v1.XmlPullParser
import veltero.RouteItem

/**
 * Reads a navigation graph XML resource and registers each destination element that names a class
 * (android:name). The route key is the element's android:label, else its id's resource name.
 */
class RouteNavInflater(private val destinations: MutableMap<String, RouteItem>) {

    fun inflate(context: Context, graphResId: Int, option: NavInflateOption) {
        val parser: XmlResourceParser = context.resources.getXml(graphResId)
        parser.use {
            var event = it.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    val className = it.getAttributeValue(ANDROID_NS, "name")
                    if (className != null) {
                        val key = readLabel(context, it) ?: readIdName(context, it)
                        // Without replaceExisting the earlier entry for a key stays; an element
                        // with neither a label nor an id is skipped.
                        if (key != null && (option.replaceExisting || !destinations.containsKey(key))) {
                            // A relative name such as ".ui.CouponActivity" gets the app's package
                            // name put in front.
                            val name = if (className.startsWith(".")) context.packageName + className else className
                            destinations[key] = RouteItem(key, name)
                        }
                    }
                }
                event = it.next()
            }
        }
    }

    private fun readLabel(context: Context, parser: XmlResourceParser): String? {
        val resId = parser.getAttributeResourceValue(ANDROID_NS, "label", 0)
        // A label given as a string resource is read from the resources; otherwise its literal
        // text is used, or null when there is none.
        if (resId != 0) {
            return context.getString(resId)
        }
        return parser.getAttributeValue(ANDROID_NS, "label")
    }

    private fun readIdName(context: Context, parser: XmlResourceParser): String? {
        val resId = parser.getAttributeResourceValue(ANDROID_NS, "id", 0)
        return if (resId != 0) context.resources.getResourceEntryName(resId) else null
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
