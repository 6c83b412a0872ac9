/*
 * Passes each IsHasRefereeInfo answer from SidebarLoader.getRefereeByGuid on to its
 * RefereeListener unchanged.
 */
package sidebar2

import com.torlanix.data.model.referee.IsHasRefereeInfo
import app.api.ApiObserver

class RefereeObserver(private val mListener: SidebarLoader.RefereeListener)
    : ApiObserver<IsHasRefereeInfo>() {

    override fun onNext(isHasRefereeInfo: IsHasRefereeInfo) {
        this.mListener.onRefereeInfo(isHasRefereeInfo)
    }
}
