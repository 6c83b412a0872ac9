package storelocation

import com.torlanix.data.model.px.AvailableLocationReturnCode

/**
 * The answer to whether a store can deliver to the member's chosen location: its [returnCode],
 * or null when the server gave none.
 */
data class AvailableLocationResult(val returnCode: AvailableLocationReturnCode?)
