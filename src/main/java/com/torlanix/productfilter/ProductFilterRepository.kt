package com.torlanix.productfilter

/**
 * A [ProductFilterFactory] whose sections come from the server.
 */
interface ProductFilterRepository : ProductFilterFactory
