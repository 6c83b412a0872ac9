package ui.observer

import androidx.lifecycle.MutableLiveData

/** Fires a LiveData used as an event with no content: its observers are told, with null. */
fun <T> MutableLiveData<T>.call() {
    postValue(null)
}
