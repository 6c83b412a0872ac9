/*
 * Runs a location request with a timeout for store selection. requestCurrentLocation marks an
 * update as pending; startPendingUpdate then starts the location manager and a five-second
 * coroutine. Locations arrive in locationState, posted by LocationUpdateListener, and loadingState
 * stays true until the timeout ends. locationManager must be assigned before startPendingUpdate
 * runs.
 */
package selectstore

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torlanix.base.helper.NyLocationManagerV2
import app.common.LatLng2
import extensions.observe
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import g2.LiveDataSource

class StoreLocationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by requestCurrentLocation and cleared once startPendingUpdate acts on it. A caller can
     * therefore set it now and trigger the update later.
     */
    var pendingLocationUpdate = false
    private val cacheLazy = lazy { LiveDataSource<Any>() }
    /**
     * startPendingUpdate reads this without a check, so it throws
     * UninitializedPropertyAccessException if unassigned.
     */
    lateinit var locationManager: NyLocationManagerV2
    private var locationJob: Job? = null

    private val loadingState = MutableLiveData(false)
    private val locationState = MutableLiveData<LatLng2?>(null)
    private val permissionsState = MutableLiveData<Array<String>?>(null)

    /** The location the member picked for store selection; observed by the pickup store list. */
    val selectedLocationLive = MutableLiveData<LatLng2>()

    fun getLoadingState(): MutableLiveData<Boolean> = loadingState
    /**
     * Returned as mutable so LocationUpdateListener can post into it.
     */
    fun getLocationState(): MutableLiveData<LatLng2?> = locationState
    fun getPermissionsState(): LiveData<Array<String>?> = permissionsState

    fun setLoading(loading: Boolean) {
        loadingState.postValue(loading)
    }

    fun clearCache() {
        // The first call also creates the LiveDataSource.
        cacheLazy.value.observe()
    }

    fun stopLocationUpdates() {
        // Stops the manager only if it was assigned. Then the job is cancelled and dropped, so the
        // next start launches a fresh one.
        if (::locationManager.isInitialized) {
            locationManager.stopLocationUpdates()
        }
        locationJob?.cancel()
        locationJob = null
    }

    /** Asks for the current location now (the location settings allow it). */
    fun requestCurrentLocation() {
        pendingLocationUpdate = true
        startPendingUpdate()
    }

    fun startPendingUpdate() {
        if (pendingLocationUpdate) {
            pendingLocationUpdate = false
            setLoading(true)
            locationManager.startLocationUpdates()
            // Restart the existing job, or launch a new one when there is none.
            if (locationJob?.start() == null) {
                locationJob = viewModelScope.launch {
                    try {
                        // Give the location request five seconds before giving up.
                        var timer = 5
                        // Each delay is a suspension point. Cancelling the job there throws
                        // CancellationException, which the catch absorbs, so the steps below are
                        // skipped.
                        while (timer > 0) {
                            delay(1000)
                            timer--
                        }
                        // This cancels the very coroutine it runs in. No suspension point follows,
                        // though, so the next lines still run.
                        stopLocationUpdates()
                        loadingState.postValue(false)
                        // The cache is cleared only if no location arrived within the five
                        // seconds.
                        if (locationState.value == null) {
                            clearCache()
                        }
                    } catch (t: Throwable) {
                        // ignore
                    }
                }
            }
        }
    }
}
