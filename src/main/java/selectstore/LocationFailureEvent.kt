package selectstore

/** Posted when the member's current location could not be found. */
class LocationFailureEvent
