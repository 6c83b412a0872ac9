/*
 * Process-wide holder of the current payment service type, starting at RetailStore and exposed as
 * an observable value.
 */
package payment.pxpay

import ui.observer.ObservableValue as ObservableLiveData
import service.ServiceType

object PaymentTypeStore {

    @get:JvmName("typeLiveDataHolder")
    private val typeLiveData by lazy { ObservableLiveData(ServiceType.RetailStore) }

    fun getCurrentType(): ServiceType {
        return getTypeLiveData().value
    }

    fun getTypeLiveData(): ObservableLiveData<ServiceType> {
        return typeLiveData
    }

    fun setType(type: ServiceType) {
        // Posting only on a change keeps observers from being told again about the same type.
        if (type != getTypeLiveData().value) {
            getTypeLiveData().postValue(type)
        }
    }

}
