/*
 * Extends ModuleProvider with methods returning a title and subtitle, plus refresh.
 */
package app.shared

import app.modules.ModuleProvider

interface LabelProvider : ModuleProvider {
    fun getTitle(): String
    fun getSubtitle(): String
    fun refresh()
}
