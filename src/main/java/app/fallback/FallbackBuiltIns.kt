/*
 * Builds built-in types backed by a cache factory named FallbackBuiltIns, sets them up at
 * construction and shares one instance through the companion.
 */
package app.fallback

import builtins.BuiltInTypes
import filters.DeclarationFilter
import sync.NamedCacheFactory

internal class FallbackBuiltIns : BuiltInTypes(NamedCacheFactory("FallbackBuiltIns")) {
    init {
        setUp(true)
    }

    override fun getDeclarationFilter(): DeclarationFilter = DeclarationFilter.Default

    companion object {
        @JvmStatic
        val instance: BuiltInTypes = FallbackBuiltIns()
    }
}
