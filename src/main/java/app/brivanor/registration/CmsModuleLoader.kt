package app.brivanor.registration

import cartdata.ShoppingCartDataManager
import com.google.gson.Gson
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * The cart module's data module: provides the cart data manager, which keeps the cart JSON in
 * [ShoppingCartLocalStore].
 */
class CmsModuleLoader {

    fun provideShoppingCartDataManager(): ShoppingCartDataManager = LocalShoppingCartDataManager(ShoppingCartLocalStore())

    private class LocalShoppingCartDataManager(private val store: ShoppingCartLocalStore) : ShoppingCartDataManager {

        override val loadType: ShoppingCartDataManager.LoadType
            get() = store.dataSource

        override fun updateLoadType(loadType: ShoppingCartDataManager.LoadType) {
            store.dataSource = loadType
        }

        /** The stored response's Data object, which is the cart the calculate request takes. */
        override val shoppingCartJson: String
            get() = store.getDataFromRoot(store.getDefaultDataObject()).toString()

        override fun saveShoppingCart(json: String) {
            store.setDefaultData(json)
        }

        override fun getShoppingCart(): ShoppingCartV4 =
            Gson().fromJson(store.getDefaultDataObject(), ShoppingCartV4::class.java)
    }
}
