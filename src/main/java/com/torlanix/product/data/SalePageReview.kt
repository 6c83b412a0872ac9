/*
 * A single review that Android can parcel. writeToParcel and createFromParcel must use the same
 * field order: string, long, int, string, string. Each string is read back with a non-null
 * assertion, which matches the non-null constructor.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageReview(
    val userName: String,
    val dateTime: Long,
    val starLevel: Int,
    val skuName: String,
    val content: String
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeLong(dateTime)
        parcel.writeInt(starLevel)
        parcel.writeString(skuName)
        parcel.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<SalePageReview> {
        override fun createFromParcel(parcel: Parcel): SalePageReview {
            return SalePageReview(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SalePageReview?> {
            return arrayOfNulls(size)
        }
    }
}
