package com.torlanix.data.model.salepagev2info

/**
 * Region a product promotion targets.
 */
enum class TargetRegionType {

    CountryRegion;

    companion object {
        /**
         * Matches exactly and case-sensitively. Null or unknown input returns null.
         */
        @JvmStatic
        fun from(type: String?): TargetRegionType? {
            return values().firstOrNull { it.name == type }
        }
    }
}
