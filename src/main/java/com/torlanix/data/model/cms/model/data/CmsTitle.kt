package com.torlanix.data.model.cms.model.data

/**
 * The title of a CMS module; a module shows its heading only when isTurnOn is true.
 */
class CmsTitle private constructor(val isTurnOn: Boolean) {

    /**
     * Builds a title; a title built without settings is turned off.
     */
    class Builder {
        private var isTurnOn: Boolean = false

        fun build(): CmsTitle = CmsTitle(isTurnOn)
    }
}
