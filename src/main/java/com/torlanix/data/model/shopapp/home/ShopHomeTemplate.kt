package com.torlanix.data.model.shopapp.home

/**
 * The shop home page's template, parsed from the raw `theme_json` resource at start: the page's
 * name and its modules, top to bottom.
 */
data class ShopHomeTemplate(
    val name: String? = null,
    val modules: List<Module>? = null
) {

    /** One module of the home page: its type and the title shown above it. */
    data class Module(
        val type: String? = null,
        val title: String? = null
    )
}
