package rc

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * A store's marker on the store map, with the store it stands for.
 */
class MarkerInfo(val marker: Marker, val store: LocationListDataList) {

    /** Where the marker stands. */
    fun position(): LatLng = marker.position
}
