package ui.observer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Property delegate for a view model of [owner]'s store: on first read it gets the
 * [viewModelClass] instance of that store, made with [creator] when the store has none yet.
 */
class ViewModelDelegate<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val owner: ViewModelStoreOwner,
    private val creator: () -> VM
) : Lazy<VM> {

    private var cached: VM? = null

    override val value: VM
        get() = cached ?: ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }).get(viewModelClass.java).also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
