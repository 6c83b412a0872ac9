/*
 * Single-method callback that passes one status string to its implementer.
 */
package callbacks

interface StringCallback {
    fun accept(status: String)
}
