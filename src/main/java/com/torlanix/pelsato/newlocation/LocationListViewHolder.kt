/*
 * Binds store rows of a RecyclerView location list from LocationListDataList items. The generic
 * base fixes one bind signature, so the adapter can call any holder the same way. The store holder
 * looks up its child views once, at construction. On each bind it fills the tags, title, address,
 * phone, distance and picture, then sets a row click that hands the item to the optional listener.
 * The empty holder's bind leaves its view as inflated.
 */
package com.torlanix.pelsato.newlocation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LatLng2
import app.dispatch.IdRes2
import app.dispatch.StringRes2
import app.pelsato.newlocation.PhoneNumberClickableSpan
import app.util2.ImageLoader
import app.util2.NetworkUtils
import app.util2.StringUtils
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.ui.StackLayout
import java.text.DecimalFormat
import tags.StoreTagRenderer

abstract class LocationListViewHolder<T : LocationListDataList>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Called for each bound position. A null currentLatLng means no distance is computed. When
     * showDistance is false, the distance text is blanked after everything else has run.
     */
    abstract fun bind(context: Context, item: T, listener: NewLocationAdapter.StoreLocationListener?, currentLatLng: LatLng2?, showDistance: Boolean)

    class StoreItemViewHolder(view: View) :
            LocationListViewHolder<LocationListDataList>(view) {

        // Child views are found once per holder, so bind only writes to them.
        val picture: ImageView =
                view.findViewById<View>(IdRes2.o2o_newstore_list_item_pic) as ImageView
        val title: TextView =
                view.findViewById<View>(IdRes2.o2o_newstore_list_item_title) as TextView
        val address: TextView =
                view.findViewById<View>(IdRes2.o2o_newstore_list_item_addr) as TextView
        val tel: TextView =
                view.findViewById<View>(IdRes2.o2o_newstore_list_item_tel) as TextView
        val distance: TextView =
                view.findViewById<View>(IdRes2.o2o_newstore_list_item_dis) as TextView
        val tags: StackLayout =
                view.findViewById<View>(IdRes2.o2o_newstore_list_tag) as StackLayout

        override fun bind(
                context: Context,
                item: LocationListDataList,
                listener: NewLocationAdapter.StoreLocationListener?,
                currentLatLng: LatLng2?,
                showDistance: Boolean
        ) {

            // tags
            tags.removeAllViews()
            // Clearing first gives the renderer an empty container, so tags from an item bound
            // earlier to this reused row do not remain.
            StoreTagRenderer().render(context, tags, item)

            // title
            if (item.domestic == 0) {
                // When domestic is 0, the title is the localized other-countries label, then "/",
                // then the name. Otherwise it is cityName/name, or the name alone when cityName is
                // empty.
                title.text = (context.getString(StringRes2.o2o_shop_other_countries)
                        + "/" + item.name)
            } else {
                if (TextUtils.isEmpty(item.cityName)) {
                    title.text = item.name
                } else {
                    title.text = (item.cityName + "/" + item.name)
                }
            }

            // address
            address.text = item.address

            // tel
            if (StringUtils.isNullOrBlank(item.tel) && StringUtils.isNullOrBlank(item.mobile)) {
                // INVISIBLE rather than GONE keeps the view's space in the layout when there is no
                // number.
                tel.visibility = View.INVISIBLE
            } else {
                var display: String?

                display = if (!StringUtils.isNullOrBlank(item.tel)) {
                    // A landline takes precedence over the mobile. A prefix is wrapped in
                    // parentheses, so telPrepend "02" and tel "1234" give "(02)1234".
                    if (!StringUtils.isNullOrBlank(item.telPrepend)) {
                        "(" + item.telPrepend + ")" + item.tel
                    } else {
                        item.tel
                    }
                } else if (!StringUtils.isNullOrBlank(item.mobile)) {
                    item.mobile
                } else {
                    ""
                }

                val spannableStr = SpannableString(display)
                // Both spans cover the whole text, so the entire number is underlined and
                // tappable.
                spannableStr.setSpan(UnderlineSpan(), 0, spannableStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStr.setSpan(PhoneNumberClickableSpan(),
                        0,
                        spannableStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tel.text = spannableStr
                tel.isSingleLine = true
                tel.visibility = View.VISIBLE
                // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
                tel.movementMethod = LinkMovementMethod.getInstance()
            }

            // Without a cityName, the distance text is cleared and nothing is computed.
            if (!StringUtils.isNullOrBlank(item.cityName)) {

                // distance
                if (NetworkUtils.isLocationEnabled(itemView.context) &&
                        currentLatLng != null &&
                        (item.distance != null || (item.latitude?.toDoubleOrNull() != null &&
                                item.longitude?.toDoubleOrNull() != null))) {
                    val distanceVal: Double
                    if (item.distance != null) {
                        // A supplied distance is multiplied by 100000 and then treated like the
                        // metre value from distanceBetween below.
                        distanceVal = item.distance.toDouble() * 100000
                    } else {
                        // The check above lets only numeric coordinates reach parseDouble.
                        val storeLat = java.lang.Double.parseDouble(item.latitude)
                        val storeLng = java.lang.Double.parseDouble(item.longitude)
                        val currentLat = currentLatLng.latitude
                        val currentLng = currentLatLng.longitude
                        val result = FloatArray(1)
                        // distanceBetween writes the distance in metres into result[0].
                        android.location.Location.distanceBetween(storeLat, storeLng, currentLat, currentLng, result)
                        distanceVal = result[0].toDouble()
                    }

                    val distanceKm = distanceVal / 1000
                    val distanceStr: String
                    // Above 1 km the value is shown in km with one decimal: 2370 gives 2 +
                    // 370/1000 = 2.37, formatted as "2.4". Up to and including 1000 it is shown in
                    // whole metres: 850.4 gives "850".
                    if (distanceKm > 1) {
                        distanceStr = DecimalFormat("0.0")
                                .format(Math.floor(distanceKm) + distanceVal % 1000.toDouble() / 1000) +
                                context.getString(StringRes2.o2o_shop_map_distance_unit_km)
                    } else {
                        distanceStr = DecimalFormat("#")
                                .format(distanceVal) +
                                context.getString(StringRes2.o2o_shop_map_distance_unit_m)
                    }

                    if (!StringUtils.isNullOrBlank(distanceStr) &&
                            !StringUtils.isNullOrBlank(item.cityName)) {
                        distance.text = distanceStr
                    }
                }
            } else {
                distance.text = ""
            }

            // This runs after the distance logic, so it overrides any text set above.
            if (!showDistance) {
                distance.text = ""
            }

            // The image is requested on every bind with the current item's imageUrl.
            ImageLoader.getInstance(context).load(item.imageUrl, picture)

            // The listener is replaced on each bind and captures this item. With a null listener,
            // a click does nothing.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener?.onStoreItemClick(item)
                }
            })
        }
    }

    class EmptyLocationListViewHolder(view: View) :
            LocationListViewHolder<LocationListDataList>(view) {
        override fun bind(
                context: Context,
                item: LocationListDataList,
                listener: NewLocationAdapter.StoreLocationListener?,
                currentLatLng: LatLng2?,
                showDistance: Boolean
        ) {

        }
    }
}
