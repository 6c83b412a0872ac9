/*
 * Forwards a city name to the web API's arrangeable-location list request.
 */
package app.api

import app.api.WebApiClient.webApiService

suspend fun getArrangeableLocationList(cityName: String) = webApiService.getArrangeableLocationList(cityName)
