package com.torlanix.px.salepagelist.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import service.ServiceType

/**
 * One shopping service of a PX shop as a page: its [type] and the [title] shown on its tab, its
 * drop-down entry and its sidebar item.
 */
@Parcelize
data class ServicePageWrapper(val type: ServiceType, val title: String) : Parcelable {

    /** The name shown for the service: its title. */
    val name: String
        get() = title
}
