package util2

/** A page of the store picker that takes the back press before its host does. */
interface ShoppingCartDataManager {
    /** Handles the back press; true when it was used up here. */
    fun onBackPressed(): Boolean
}
