package event

import androidx.lifecycle.MutableLiveData

/**
 * Fires an event LiveData that carries no data: its observers are told once, from any thread.
 */
fun MutableLiveData<Any>.dispatchEmptyAction() {
    postValue(Unit)
}
