/*
 * Three global mutable Boolean switches, all false at start, exposed as static fields.
 */
package app.router.link

object RouterFlags {
    @JvmField
    var flagA: Boolean = false

    @JvmField
    var flagB: Boolean = false

    @JvmField
    var flagC: Boolean = false
}
