/*
 * When invoked, asks the helper again for the stored permissions, reporting to the same callback.
 */
package app.common

import com.torlanix.base.helper.PermissionHelper

class PermissionRetryAction(
    private val helper: PermissionHelper,
    private val callback: PermissionHelper.PermissionCallback,
    private val permissions: Array<out String>
) : () -> Unit {

    override operator fun invoke() {
        helper.requestPermissions(callback, *permissions)
    }

}
