package app.ixdabex.coroutines

import app.storestock.StoreStock

/** The nearby stores' stock of the product, stores with stock first. */
data class StoreStocksState(val stocks: List<StoreStock>)
