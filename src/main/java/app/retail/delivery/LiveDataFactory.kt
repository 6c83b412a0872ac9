/*
 * Supplies a fresh MutableLiveData with no value on every invocation.
 */
package app.retail.delivery

import androidx.lifecycle.MutableLiveData

internal object LiveDataFactory : () -> MutableLiveData<Any?> {

    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
