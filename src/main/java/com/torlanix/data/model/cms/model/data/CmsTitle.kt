package com.torlanix.data.model.cms.model.data

/**
 * The title of a CMS module; a module shows its heading only when isTurnOn is true.
 */
class CmsTitle private constructor(
    val isTurnOn: Boolean,
    val text: String?,
    val color: String?,
) {

    /**
     * Builds a title; a title built without settings is turned off.
     */
    class Builder {
        private var isTurnOn: Boolean = false
        private var text: String? = null
        private var color: String? = null

        fun isTurnOn(isTurnOn: Boolean) = apply { this.isTurnOn = isTurnOn }

        fun text(text: String?) = apply { this.text = text }

        fun color(color: String?) = apply { this.color = color }

        fun build(): CmsTitle = CmsTitle(isTurnOn, text, color)
    }
}
