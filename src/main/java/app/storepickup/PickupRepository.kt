package app.storepickup

/**
 * Where the retail store pickup list gets its stores from; the list's view model holds one.
 */
class PickupRepository
