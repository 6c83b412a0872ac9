package com.torlanix.productfilter

/**
 * A sheet that hosts a ProductFilterFragment whose sections are loaded through a repository.
 */
interface ProductFilterProvider {
    fun createPresenter(): ProductFilterRepository
}
