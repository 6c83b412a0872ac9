package salelist

/**
 * What a sale page list screen asks of its presenter: the first load (with the filter choices),
 * a reload, and following the screen's start and stop.
 */
interface SalePageListContract {
    fun loadInitialSalePageList()
    fun loadSalePageList()
    /** The screen has started: loads may run from now on. */
    fun start()
    /** The screen has stopped: running loads are cancelled. */
    fun stop()
}
