/*
 * A review summary that writes a flag, the average, the total count and then the review list into
 * a parcel, and reads them back in that same order.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageReviewPreview(
    val isEnable: Boolean,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
    val reviews: List<SalePageReview>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is written as an int, and any nonzero value reads back as true.
        parcel.writeInt(if (isEnable) 1 else 0)
        parcel.writeDouble(averageStarLevel)
        parcel.writeInt(this.totalReviewQty)
        // The size is written first so the reader knows how many reviews follow; for example, two
        // reviews give the int 2 followed by two inline review records.
        parcel.writeInt(this.reviews.size)
        reviews.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SalePageReviewPreview> {
        override fun createFromParcel(parcel: Parcel): SalePageReviewPreview {
            return SalePageReviewPreview(
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readInt(),
                run {
                    val size = parcel.readInt()
                    ArrayList<SalePageReview>(size).apply {
                        for (i in 0 until size) {
                            this.add(SalePageReview.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SalePageReviewPreview?> {
            return arrayOfNulls(size)
        }
    }
}
