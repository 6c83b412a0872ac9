package productitem

import com.torlanix.data.bffmodel.salepage.NotKeyProperty

/**
 * The product's specification table: one row per property.
 */
class ProductSpecItem(@JvmField val properties: List<NotKeyProperty>?)
