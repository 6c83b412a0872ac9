/*
 * Holds a dialog message and an id, compared by both values.
 */
package app.vallelor

data class ValleLorPoint(
    val DialogMessage: String,
    val SlaveId: Long
)
