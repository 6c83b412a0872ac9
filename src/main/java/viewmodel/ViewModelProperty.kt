package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Property delegate for a view model of [owner]'s store: on first read it gets (or makes, with the
 * factory [factoryProducer] gives) the [viewModelClass] instance of that store.
 */
class ViewModelProperty<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val owner: ViewModelStoreOwner,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {

    private var cached: VM? = null

    override val value: VM
        get() = cached ?: ViewModelProvider(owner, factoryProducer()).get(viewModelClass.java).also {
            cached = it
        }

    override fun isInitialized(): Boolean = cached != null
}
