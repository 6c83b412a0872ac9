package ui.observer

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData that takes on the values of another source: a [SwitchingObserver] made for it posts
 * every value the source emits into it.
 */
open class ForwardingLiveData<T> : MutableLiveData<T>()
