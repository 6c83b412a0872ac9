package app.initializer

import app.modules.ModuleProvider
import cartdata.ShoppingCartDataManager

/** The module that initializes the app's modules; ModuleRegistry finds it among the loaded providers. */
interface ModuleInitializer : ModuleProvider {
    /** Builds the module's component; runs once when the app starts. */
    fun init()

    /** The name of the module's main activity class. */
    fun getActivityClassName(): String

    /** The cart data manager of the component that [init] built. */
    fun getShoppingCartDataManager(): ShoppingCartDataManager
}
