package mapper

import app.api3.ApiResultCode
import com.torlanix.data.model.newo2o.LocationDetailRoot
import io.reactivex.functions.Function

/**
 * Passes a store detail answer on only when the server found the store (API0001 with data);
 * any other answer becomes an error, so the store page shows its retry dialog.
 */
object LocationDetailMapper : Function<LocationDetailRoot, LocationDetailRoot> {
    override fun apply(root: LocationDetailRoot): LocationDetailRoot {
        if (ApiResultCode.from(root.returnCode) != ApiResultCode.API0001 || root.datum == null) {
            throw IllegalStateException("No store detail: ${root.returnCode}")
        }
        return root
    }
}
