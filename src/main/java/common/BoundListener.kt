package common

/**
 * A listener that forwards to the object it was bound to, its [receiver].
 */
interface BoundListener {
    val receiver: Any
}
