package ui.observer

import androidx.lifecycle.MutableLiveData

/** Pokes the LiveData that drive the store pop-ups and lists, from any thread. */
object PopupTimerHelper {

    /** Fires [event]: its observers are told once, with no content. */
    fun trigger(event: MutableLiveData<Any>) {
        event.postValue(Unit)
    }

    /** Tells the observers of [value] that its content, changed in place, is to be shown. */
    fun <T : Any> start(value: ObservableValue<T>) {
        value.postValue(value.value)
    }

    /** Clears [state]: its observers get null until a new value is set. */
    fun reset(state: MutableLiveData<Any>) {
        state.postValue(null)
    }
}
