/*
 * Pairs a curatorable flag with an optional sale-page ordering.
 */
package app.category.wrapper

import com.torlanix.category.SalePageOrderType

data class OrderByDataWrapper(val isCuratorable: Boolean, val orderBy: SalePageOrderType?)
