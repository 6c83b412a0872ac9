package app.contract

/**
 * The contract options a shop can have switched on.
 */
enum class ShopContractType {
    LocationMember
}
