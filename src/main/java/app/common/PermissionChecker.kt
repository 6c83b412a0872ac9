/*
 * Declares one check over any number of permission names, answered with a single boolean.
 */
package app.common

interface PermissionChecker {
    fun hasPermissions(vararg permissions: String): Boolean
}
