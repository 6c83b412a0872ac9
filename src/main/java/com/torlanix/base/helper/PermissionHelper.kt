package com.torlanix.base.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.common.PermissionObserver
import io.reactivex.Observable
import permission.LocationPermission

/**
 * Asks for runtime permissions through a [PermissionRequester] (which shows the system prompt)
 * and reports the outcome to a [PermissionCallback]: each permission granted, then all granted,
 * denied with a rationale to show (with a way to ask again), or denied for good.
 */
class PermissionHelper(private val requester: PermissionRequester) {

    /** Shows the system permission prompt and reports one [LocationPermission] per permission. */
    interface PermissionRequester {
        fun request(activity: Activity?, permissions: Array<out String>): Observable<LocationPermission>
    }

    /** How a finished request ended. */
    enum class PermissionState {
        ALL_GRANTED,
        RATIONAL_DENIED,
        UNRATIONAL_DENIED,
        OTHER,
    }

    /**
     * What a screen does with the outcome. Every step has a default, so a screen overrides only
     * the steps it cares about; the general steps pass on to the more specific ones.
     */
    interface PermissionCallback {
        /** One permission was granted. */
        fun onPermissionGranted(permission: LocationPermission) {}

        /** The answer for one permission, granted or not. */
        fun onPermissionResult(permission: LocationPermission) {}

        /** Every permission asked for was granted. */
        fun onAllGranted() {
            startDownload()
        }

        /** Some permission was denied and the app may explain and ask again with [requestAgain]. */
        fun onRationalDenied(requestAgain: () -> Unit) {
            onShowRationale(requestAgain)
            onPermissionDenied(requestAgain)
            onDenied(requestAgain)
        }

        /** Some permission was denied for good: only the app settings can grant it now. */
        fun onUnrationalDenied() {
            onPermissionPermanentlyDenied()
            onPermissionDeniedForever()
            onPermissionNeverAskAgain()
            onGoToSettings()
        }

        fun onShowRationale(requestAgainInvokable: () -> Unit) {
            showPermissionRationale()
        }

        fun onPermissionDenied(requestAgainInvokable: () -> Unit) {}

        fun onDenied(function: () -> Unit) {}

        fun onPermissionPermanentlyDenied() {}

        fun onPermissionDeniedForever() {}

        fun onPermissionNeverAskAgain() {}

        fun onGoToSettings() {}

        /** The request could not be made (the prompt failed or was dropped). */
        fun onCancel() {}

        fun onCancelled() {}

        fun showPermissionRationale() {}

        /** The screen decided to ask again after the rationale. */
        fun runRequestAgain(requestAgainInvokable: () -> Unit) {
            requestAgainInvokable.invoke()
        }

        /** The screen decided not to ask again after the rationale. */
        fun ignoreRequestAgain(requestAgainInvokable: () -> Unit) {}

        /** For a download that waited on the storage permission: it may start now. */
        fun startDownload() {}
    }

    fun requestPermissions(activity: Activity?, callback: PermissionCallback, vararg permissions: String) {
        requester.request(activity, permissions)
            .doOnNext { callback.onPermissionResult(it) }
            .doOnError {
                callback.onCancel()
                callback.onCancelled()
            }
            .subscribe(PermissionObserver(permissions, callback, this))
    }

    fun requestPermissions(callback: PermissionCallback, vararg permissions: String) {
        requestPermissions(null, callback, *permissions)
    }

    /** As [requestPermissions]; with no permission named, the location permissions are asked for. */
    fun requestPermission(activity: Activity?, callback: PermissionCallback, vararg permissions: String) {
        val asked = if (permissions.isEmpty()) LOCATION_PERMISSIONS else permissions
        requestPermissions(activity, callback, *asked)
    }

    /**
     * Reports at once when every permission is already granted; otherwise asks for them as
     * [requestPermissions] does.
     */
    fun checkPermission(activity: Activity?, callback: PermissionCallback, vararg permissions: String) {
        if (activity != null && permissions.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }) {
            for (name in permissions) {
                val permission = LocationPermission(name, true, false)
                callback.onPermissionResult(permission)
                callback.onPermissionGranted(permission)
            }
            callback.onAllGranted()
            return
        }
        requestPermissions(activity, callback, *permissions)
    }

    companion object {
        @JvmField
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        @JvmField
        val PERMISSIONS = LOCATION_PERMISSIONS
    }
}
