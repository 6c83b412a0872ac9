package app.api2

import com.torlanix.retrofit.apiservice.TrackService

/**
 * The [TrackService] published when tracking is disabled in the config, so holders never hold
 * null.
 */
class TrackServiceStub : TrackService
