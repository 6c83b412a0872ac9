package extensions

import androidx.lifecycle.MutableLiveData

/**
 * Clears the value a cache LiveData holds, from any thread: its observers are told it is now
 * empty (null) and the next value starts afresh.
 */
fun <T> MutableLiveData<T>.observe() {
    postValue(null)
}
