package carterror

/** Told when a shopping cart request fails. */
interface ErrorListener {
    fun onError()
}
