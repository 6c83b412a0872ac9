package search.model

/**
 * Pay and shipping options, each kept as its own list.
 */
data class PayAndShippingType(
    val payTypeList: List<TypeOption>,
    val shippingTypeList: List<TypeOption>
)
