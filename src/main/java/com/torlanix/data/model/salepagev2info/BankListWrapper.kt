package com.torlanix.data.model.salepagev2info

/**
 * The banks of one credit card pay option on a product page: pay type, the name shown, the banks
 * and whether the installments carry interest.
 */
data class BankListWrapper(
    val payType: String,
    val displayName: String,
    val bankList: List<String>,
    val hasInterest: Boolean
)
