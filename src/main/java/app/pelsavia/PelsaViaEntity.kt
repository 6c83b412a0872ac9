package app.pelsavia

import com.google.gson.annotations.SerializedName

/**
 * Gson binds this from the "pelsaVia" object; every field is nullable because any key may be
 * absent.
 */
data class PelsaViaEntity(
    @SerializedName("materialId")
    val materialId: String?,
    @SerializedName("materialKey")
    val materialKey: String?,
    @SerializedName("materialList")
    val pelsaViaItemList: List<PelsaViaItem>?
)
