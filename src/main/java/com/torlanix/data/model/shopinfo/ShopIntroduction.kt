package com.torlanix.data.model.shopinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Answer of the shop introduction API: the shop's name, CRM code and the category of its products.
 */
@Parcelize
class ShopIntroduction(
    var ShopIntroduceEntity: IntroduceEntity? = null
) : Parcelable {

    /**
     * The shop: name, online CRM code and its product category id.
     */
    @Parcelize
    class IntroduceEntity(
        var ShopName: String? = null,
        var OnlineCRMCode: String? = null,
        var CategoryId: Int = 0
    ) : Parcelable
}
