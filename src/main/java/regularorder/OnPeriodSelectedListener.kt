package regularorder

/**
 * Told which delivery period of a regular order was picked.
 */
fun interface OnPeriodSelectedListener {
    fun onPeriodSelected(period: String)
}
