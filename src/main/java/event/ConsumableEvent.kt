package event

/** An event that is handled once: the first [consume] gets its content, later calls get null. */
class ConsumableEvent<T>(private val content: T? = null) {

    var isConsumed: Boolean = false
        private set

    fun consume(): T? {
        if (isConsumed) return null
        isConsumed = true
        return content
    }
}
