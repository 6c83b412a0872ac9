package app.lambda

/**
 * Marks a [app.cms.view.MultiClickListener] built for a retail store row of a selection list, so
 * that its click posts the list with that store selected to the store select view model.
 */
object StoreSelectClickMarker
