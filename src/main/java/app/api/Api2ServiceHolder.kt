/*
 * Holds one shared Api2Service reference, which stays null until something assigns it.
 */
package app.api

import com.torlanix.retrofit.apiservice.Api2Service

object Api2ServiceHolder {

    var api2Service: Api2Service? = null
}
