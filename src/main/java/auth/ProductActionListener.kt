/*
 * Declares start, stop, refresh, search, select, add-to-cart and dismiss callbacks. The search,
 * select and add-to-cart callbacks each also receive a LoginEventBuilder.
 */
package auth

import app.cms.LoginType
import loginevent.LoginEventBuilder

interface ProductActionListener {
    fun onStart()
    fun onStop()
    fun onRefresh()
    fun onSearch(searchKey: String, productStatusFilterList: LoginEventBuilder)
    fun onSelect(productStatusFilterList: LoginEventBuilder)
    fun onAddToCart(
        actionType: LoginType,
        key: String,
        productStatusFilterList: LoginEventBuilder
    )
    fun onDismiss()
}
