package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The shop's introduction page: its summary (HTML) and the supplier's name, phone and address.
 */
@Parcelize
data class ShopIntroduceData(
    @SerializedName("ShopSummary") val shopSummary: String? = null,
    @SerializedName("SupplierName") val supplierName: String? = null,
    @SerializedName("SupplierCompanyPhone") val supplierCompanyPhone: String? = null,
    @SerializedName("SupplierCompanyCity") val supplierCompanyCity: String? = null,
    @SerializedName("SupplierCompanyDistrict") val supplierCompanyDistrict: String? = null,
    @SerializedName("SupplierCompanyAddress") val supplierCompanyAddress: String? = null
) : Parcelable
