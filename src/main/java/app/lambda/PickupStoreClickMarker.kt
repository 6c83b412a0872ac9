package app.lambda

/**
 * Marks a [app.cms.view.MultiClickListener] built for a pickup store row of a selection list, so
 * that its click selects the store in the pickup list view model.
 */
object PickupStoreClickMarker
