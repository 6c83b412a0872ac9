package mapper

import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.LocationListRoot
import io.reactivex.functions.Function
import java.util.ArrayList

/**
 * Maps a store list answer to its stores; an answer without data gives no stores.
 */
object LocationMapper {
    @JvmField
    val LOCATION_LIST: Function<LocationListRoot, ArrayList<LocationListDataList>> =
        Function { root -> root.datum?.lists ?: ArrayList() }
}
