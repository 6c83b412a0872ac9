/*
 * A product card that binds its view and supplies its title, image and texts.
 */
package productcard

import app.modules.ModuleProvider

interface ProductCardItem : ModuleProvider {
    fun bindView()

    fun getTitle(): String

    fun getImageUrl(): String

    fun getPriceText(): String

    fun getSuggestPriceText(): String

    fun getTagText(): String

    fun getBadgeText(): String
}
