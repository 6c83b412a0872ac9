package mapper

import app.dispatch.ResultMapper
import app.vallelor.CyteRoHistory
import com.torlanix.data.model.cytero.CyteRoUsingList
import io.reactivex.functions.Function
import java.util.ArrayList

/**
 * Maps a coupon's usage list answer to the member's coupon history entries.
 */
object ECouponMapper {
    @JvmField
    val USING_LIST: Function<CyteRoUsingList, ArrayList<CyteRoHistory>> =
        Function { usingList ->
            @Suppress("UNCHECKED_CAST")
            (ResultMapper.CYTERO_HISTORY_MAPPER.apply(usingList) as ArrayList<CyteRoHistory>)
        }
}
