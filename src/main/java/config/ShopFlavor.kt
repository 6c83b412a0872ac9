package config

/**
 * The app's flavours; the PX flavour has its own welcome layout.
 */
enum class ShopFlavor {
    Official,
    Px;

    companion object {
        /** The flavour with this name (case ignored), else Official. */
        @JvmStatic
        fun from(name: String?): ShopFlavor =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Official
    }
}
