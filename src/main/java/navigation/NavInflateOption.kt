package navigation

/**
 * Options for inflating a navigation graph into the router: by default a destination read from a
 * graph replaces one already registered under the same key.
 */
object NavInflateOption {
    var replaceExisting: Boolean = true
}
