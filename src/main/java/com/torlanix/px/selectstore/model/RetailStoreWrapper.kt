/*
 * Holds one retail store's id, coordinates, names, address, pickup and opening times and two
 * flags, plus isSelected and distance, which stay mutable so callers can change them after
 * creation. Because all thirteen are constructor properties of a data class, equals and hashCode
 * include the mutable two as well. Parcelable is written by hand: writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same types, or
 * later reads shift onto the wrong bytes.
 */
package com.torlanix.px.selectstore.model

data class RetailStoreWrapper(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val cityName: String,
    val address: String,
    val pickupTime: String,
    val weekdayOpenTime: String,
    val weekendOpenTime: String,
    val isFullOrder: Boolean = false,
    val isRetailStoreEnable: Boolean = false,
    var isSelected: Boolean = false,
    var distance: Int = 0
) : android.os.Parcelable {

    /** The store's id, as the store pickers name it. */
    val storeId: Int
        get() = id

    // Parcelling part
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeDouble(this.latitude)
        out.writeDouble(this.longitude)
        out.writeString(this.name)
        out.writeString(this.cityName)
        out.writeString(this.address)
        out.writeString(this.pickupTime)
        out.writeString(this.weekdayOpenTime)
        out.writeString(this.weekendOpenTime)
        // Booleans travel as the ints 1 or 0, and the reader maps any non-zero int back to true.
        out.writeInt(if (this.isFullOrder) 1 else 0)
        out.writeInt(if (this.isRetailStoreEnable) 1 else 0)
        out.writeInt(if (this.isSelected) 1 else 0)
        // Distance is written last and must also stay last on the read side.
        out.writeInt(this.distance)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<RetailStoreWrapper> =
            object : android.os.Parcelable.Creator<RetailStoreWrapper> {
                override fun createFromParcel(parcel: android.os.Parcel): RetailStoreWrapper {
                    return RetailStoreWrapper(
                        id = parcel.readInt(),
                        latitude = parcel.readDouble(),
                        longitude = parcel.readDouble(),
                        name = parcel.readString()!!,
                        cityName = parcel.readString()!!,
                        address = parcel.readString()!!,
                        pickupTime = parcel.readString()!!,
                        weekdayOpenTime = parcel.readString()!!,
                        weekendOpenTime = parcel.readString()!!,
                        isFullOrder = parcel.readInt() != 0,
                        isRetailStoreEnable = parcel.readInt() != 0,
                        isSelected = parcel.readInt() != 0,
                        distance = parcel.readInt()
                    )
                }

                // Returns an array of nulls of the requested size, as Parcelable array reads
                // require.
                override fun newArray(size: Int): Array<RetailStoreWrapper?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
