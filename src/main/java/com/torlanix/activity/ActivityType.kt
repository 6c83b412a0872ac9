package com.torlanix.activity

/**
 * The kind of retail store the shop runs, as the shop's settings name it (retailStoreType);
 * None for a shop without one.
 */
enum class ActivityType(val value: String) {
    None("None"),
    PxRetailStore("PxRetailStore")
}
