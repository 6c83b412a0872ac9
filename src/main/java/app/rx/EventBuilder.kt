package app.rx

/**
 * Builds a tracking event for the QG tracker: its name and its parameters, in the order they
 * were put.
 */
class EventBuilder {

    private var eventName: String = ""
    private val params = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): EventBuilder {
        params[key] = value
        return this
    }

    fun setEventName(name: String): EventBuilder {
        eventName = name
        return this
    }

    /** The event as built so far; later puts do not change it. */
    fun build(): Event = Event(eventName, LinkedHashMap(params))

    /** A built event: its name and its parameters. */
    data class Event(val name: String, val params: MutableMap<String, Any?>)
}
