package app.rx

/**
 * Finishes the parameters of a tracking event: adds one more named value, sets the event name and
 * turns everything into the numbered key/value entries that are sent.
 */
object MemberCardAdapter {

    fun buildEventParams(
        builder: AnalyticsTracker2.EventBuilder,
        key: String,
        value: Any?,
        eventName: String
    ): HashMap<String, String> {
        builder.put(key, value)
        builder.setEventName(eventName)
        return builder.flatten()
    }
}
