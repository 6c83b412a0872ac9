/*
 * Maps a product card entity to its favourite-button setting, copying visibility, title and price.
 */
package app.productcard

object FavButtonSettingMapper : (ProductCardEntity) -> ProductCardViewModel.FavButtonSetting {
    override fun invoke(entity: ProductCardEntity): ProductCardViewModel.FavButtonSetting {
        // Uses the first of several picture URLs when there are any. Otherwise it uses the single
        // picture URL, and an empty list counts as none.
        val imageUrl = if (entity.multiplePicUrls.isNullOrEmpty()) {
            entity.singlePicUrl
        } else {
            entity.multiplePicUrls?.first()
        }
        return ProductCardViewModel.FavButtonSetting(
            isEnable = entity.isFavButtonVisible,
            itemTitle = entity.title,
            itemPrice = entity.price,
            imageUrl = imageUrl,
        )
    }
}
