/*
 * Collects permission results from a stream, reporting each grant as it arrives and choosing one
 * overall state when the stream completes. A requested name that never got a result gives state
 * OTHER, for which no completion callback fires. A denial that may show a rationale hands the
 * callback a retry action for the same permissions.
 */
package app.common

import permission.LocationPermission
import com.torlanix.base.helper.PermissionHelper
import io.reactivex.observers.DisposableObserver
import java.util.LinkedHashMap

class PermissionObserver(
        private val permissions: Array<out String>,
        private val callback: PermissionHelper.PermissionCallback,
        private val helper: PermissionHelper
) : DisposableObserver<LocationPermission>() {

    /**
     * Keys keep the request order, and null marks a permission with no result yet; a result for a
     * name that was not requested is added as a new key.
     */
    private val permissionMap: LinkedHashMap<String, LocationPermission?> =
        permissions.associateWith<String, LocationPermission?> { null }.toMutableMap() as LinkedHashMap<String, LocationPermission?>

    override fun onNext(permission: LocationPermission) {
        permissionMap[permission.name] = permission

        if (permission.granted) {
            callback.onPermissionGranted(permission)
        }
    }

    override fun onComplete() {
        val state = when {
            // Checks run in priority order, so one rationale denial plus one plain denial yields
            // RATIONAL_DENIED; the later branches run only when no value is null.
            permissionMap.values.any { it == null } -> PermissionHelper.PermissionState.OTHER
            permissionMap.values.any { !it!!.granted && it.shouldShowRationale } -> PermissionHelper.PermissionState.RATIONAL_DENIED
            permissionMap.values.any { !it!!.granted } -> PermissionHelper.PermissionState.UNRATIONAL_DENIED
            else -> PermissionHelper.PermissionState.ALL_GRANTED
        }

        when (state) {
            PermissionHelper.PermissionState.UNRATIONAL_DENIED -> callback.onUnrationalDenied()
            PermissionHelper.PermissionState.RATIONAL_DENIED -> {
                val retryAction = PermissionRetryAction(helper, callback, permissions)
                callback.onRationalDenied(retryAction)
            }
            PermissionHelper.PermissionState.ALL_GRANTED -> callback.onAllGranted()
            else -> {}
        }
    }

    /**
     * An error ends the stream without onComplete, so no overall state is reported.
     */
    override fun onError(e: Throwable) {
    }

}
