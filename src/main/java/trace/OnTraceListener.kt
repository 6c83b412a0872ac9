package trace

/** Told when a sale page was added to the member's favourites (trace list). */
fun interface OnTraceListener {
    fun onSuccess()
}
