/*
 * Holds the search keyword, category, ordering, price bounds, pay and shipping type strings and
 * selected tags for the search result screen, and implements Parcelable by hand so it can travel
 * in a Bundle. writeToParcel and CREATOR.createFromParcel must stay in lockstep: seven strings in
 * declaration order, then the tag count, then that many parcelable tags. Adding or reordering a
 * field means changing both sides in the same way.
 */
package com.torlanix.search.result

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag

data class SearchResultFragmentArgument(
    val keyword: String = "",
    val categoryId: String = "",
    val order: String = "",
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: String = "",
    val shippingTypes: String = "",
    val tagIdList: List<SelectedItemTag> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keyword)
        out.writeString(categoryId)
        out.writeString(order)
        out.writeString(minPrice)
        out.writeString(maxPrice)
        out.writeString(payTypes)
        out.writeString(shippingTypes)
        // The count goes before the tags so the reader knows how many to read back; an empty list
        // writes 0 and nothing after it.
        out.writeInt(tagIdList.size)
        for (tagId in tagIdList) {
            out.writeParcelable(tagId, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultFragmentArgument> = object : Parcelable.Creator<SearchResultFragmentArgument> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SearchResultFragmentArgument {
                // Every written string comes from a non-null property, so these assertions hold as
                // long as the read order matches the write order.
                val keyword = parcel.readString()!!
                val categoryId = parcel.readString()!!
                val order = parcel.readString()!!
                val minPrice = parcel.readString()!!
                val maxPrice = parcel.readString()!!
                val payTypes = parcel.readString()!!
                val shippingTypes = parcel.readString()!!
                val tagIdListLength = parcel.readInt()
                // The list is typed nullable because readParcelable returns a nullable value; it
                // is cast to a non-null list when the object is built, which is why the
                // unchecked-cast warning is suppressed.
                val tags = ArrayList<SelectedItemTag?>(tagIdListLength)
                // Reads exactly the stored count, so a count of 2 reads two tags and 0 skips the
                // loop.
                for (i in 0 until tagIdListLength) {
                    tags.add(
                        parcel.readParcelable(SearchResultFragmentArgument::class.java.classLoader)
                    )
                }
                return SearchResultFragmentArgument(
                    keyword = keyword,
                    categoryId = categoryId,
                    order = order,
                    minPrice = minPrice,
                    maxPrice = maxPrice,
                    payTypes = payTypes,
                    shippingTypes = shippingTypes,
                    tagIdList = tags as List<SelectedItemTag>
                )
            }

            override fun newArray(size: Int): Array<SearchResultFragmentArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
