package util

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate

/**
 * Keeps the shop home template that NyApp parses at start, in memory for the whole process.
 */
class ShopHomeTemplateHolder private constructor() {

    var template: ShopHomeTemplate? = null

    companion object {
        private val instance = ShopHomeTemplateHolder()

        @JvmStatic
        fun getInstance(): ShopHomeTemplateHolder = instance
    }
}
