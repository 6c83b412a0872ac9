package app.api

/**
 * cityName is forwarded as given, without trimming or validation.
 */
suspend fun getArrangeableLocationList(cityName: String) = webApiService.getArrangeableLocationList(cityName)
