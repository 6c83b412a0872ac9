package g2

import androidx.lifecycle.MutableLiveData

/** The mutable LiveData that a view model keeps private and exposes as its LiveData. */
open class LiveDataSource<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** True while the latest value set has not been passed on by a one-time observer yet. */
    var canDispatch = false

    override fun setValue(value: T) {
        canDispatch = true
        super.setValue(value)
    }
}
