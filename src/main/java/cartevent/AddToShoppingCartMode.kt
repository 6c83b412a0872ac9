package cartevent

import java.io.Serializable

/**
 * Where an add-to-cart starts from: the broadcast action it sends and the analytics values it logs.
 */
interface AddToShoppingCartMode : Serializable {

    fun getEventAction(): String

    fun getGaAction(): String

    fun getGaSkuAction(): String

    fun getGaCategory(): String

    fun isSpecialCase(): Boolean

    fun isLinkedType(): Boolean
}
