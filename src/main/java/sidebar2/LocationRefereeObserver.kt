/*
 * Passes each LocationRefereeSetting emitted by SidebarLoader's referee-setting request on to its
 * listener unchanged.
 */
package sidebar2

import com.torlanix.data.model.referee.LocationRefereeSetting
import app.api.ApiObserver

class LocationRefereeObserver(private val mListener: SidebarLoader.LocationRefereeListener)
    : ApiObserver<LocationRefereeSetting>() {

    override fun onNext(locationRefereeSetting: LocationRefereeSetting) {
        this.mListener.onLocationRefereeSetting(locationRefereeSetting)
    }
}
