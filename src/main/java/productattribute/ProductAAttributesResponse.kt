package productattribute

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

// ---- ProductA ----

data class ProductAAttributesResponse(
    @SerializedName("isFirstView") val isFirstView: Boolean?,
    @SerializedName("title") val title: CmsTitle?,
    @SerializedName("cardEdgeScale") val cardEdgeScale: CardEdgeScale?,
    @SerializedName("spaceInfo") val spaceInfo: CmsSpaceInfo?,
)
