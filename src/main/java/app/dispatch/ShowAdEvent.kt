/*
 * Event carrying a popup ad wrapper; toString labels it ShowAd.
 */
package app.dispatch

import com.torlanix.popupad.PopupAdWrapper

data class ShowAdEvent(
    val popupAdWrapper: PopupAdWrapper
) {
    override fun toString(): String = "ShowAd(popupAdWrapper=$popupAdWrapper)"
}
