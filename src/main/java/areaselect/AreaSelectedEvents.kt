package areaselect

/** Posted when an area is picked in the store area selector: the picked area's id. */
data class AreaIdSelectedEvent(val areaId: String)

/** Posted when an area is picked in the store area selector: the picked area's name. */
data class AreaNameSelectedEvent(val areaName: String)

/** Posted when a city is picked in the store area selector: the picked city's name. */
data class CitySelectedEvent(val cityName: String)
