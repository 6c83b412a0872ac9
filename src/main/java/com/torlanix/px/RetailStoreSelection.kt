package com.torlanix.px

/** How the retail store picker is opened from another page. */
class RetailStoreSelection {

    /** What the picker does once a store is picked; [value] is what the picker is given. */
    enum class Mode(val value: String) {
        /** Goes back to the page that opened the picker. */
        Back("Back"),
    }
}
