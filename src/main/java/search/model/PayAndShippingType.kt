package search.model

/**
 * Pay and shipping options, each kept as its own list.
 */
data class PayAndShippingType(
    val payTypeList: List<TypeOption>,
    val shippingTypeList: List<TypeOption>
) {
    /** The pay types, as the sale page list filter reads them. */
    val paymentTypes: List<TypeOption>
        get() = payTypeList

    /** The shipping types, as the sale page list filter reads them. */
    val shippingTypes: List<TypeOption>
        get() = shippingTypeList
}
