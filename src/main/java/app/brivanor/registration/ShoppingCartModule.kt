/*
 * Registered through AutoService. init builds the CMS loader and task runner, checks each against
 * its expected type, and stores a DependencyContainer in ServiceLocator.
 * getShoppingCartDataManager reads from that stored component, so init has to run before it.
 */
package app.brivanor.registration

import app.checks.BuilderRequirements
import app.injection.DependencyContainer
import app.injection.ServiceLocator
import app.cart.CartTaskRunner
import app.initializer.ModuleInitializer
import cartdata.ShoppingCartDataManager
import app.modules.ModuleProvider
import com.google.auto.service.AutoService
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

@AutoService(ModuleProvider::class)
class ShoppingCartModule : ModuleInitializer {

    override fun init() {
        val cmsModuleLoader = CmsModuleLoader()
        val brivanorRunner = BrivanorTaskRunner()

        // Both dependencies must be present before the component is created.
        BuilderRequirements.check(cmsModuleLoader, ShoppingCartDataManager::class.java)
        BuilderRequirements.check(brivanorRunner, CartTaskRunner::class.java)
        // The third container argument is passed as null.
        ServiceLocator.shoppingCartComponent = DependencyContainer(cmsModuleLoader, brivanorRunner, null)
    }

    /**
     * Returns the fully qualified class name, not a Class object.
     */
    override fun getActivityClassName(): String = ShoppingCartActivity::class.java.name

    override fun getShoppingCartDataManager(): ShoppingCartDataManager = ServiceLocator.shoppingCartComponent.shoppingCartDataManager

}
