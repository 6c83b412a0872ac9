/*
 * Holds initialValue, an integer constant equal to zero.
 */
package app.infomodule.detail

object InfoModuleConstants {
    const val initialValue: Int = 0
}
