package ui.observer

import androidx.lifecycle.MutableLiveData

/** A LiveData that always holds a value: it starts with [initial], and [getValue] is never null. */
open class ObservableValue<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!
}
