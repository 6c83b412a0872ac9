package zf

import androidx.lifecycle.MutableLiveData

/**
 * The state a view follows: whether it is blocked from input, and whether it is enabled.
 */
class ViewStateHolder {
    var isBlocked: Boolean = false
    val enabled: MutableLiveData<Boolean> = MutableLiveData()
}
