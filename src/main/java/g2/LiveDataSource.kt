package g2

import androidx.lifecycle.MutableLiveData

/** The mutable LiveData that a view model keeps private and exposes as its LiveData. */
open class LiveDataSource<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
