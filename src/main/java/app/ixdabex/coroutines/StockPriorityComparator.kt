package app.ixdabex.coroutines

import app.storestock.StoreStock

// Stores that still have stock are ordered first
class StockPriorityComparator : Comparator<StoreStock> {
    override fun compare(o1: StoreStock, o2: StoreStock): Int {
        // Booleans order false before true, so swapping the arguments puts stores with stock ahead
        // of stores without.
        return compareValues(
            o2.stockQuantity > 0,
            o1.stockQuantity > 0
        )
    }
}
