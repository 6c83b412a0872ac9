package app.shared2

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2
import app.login3.TimingSource
import com.torlanix.data.model.newo2o.CityAreaListDataList
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

class CityAreaHolder {
    // Selects the role of this instance: 0 singleton, 1 map, 3 list, 4 name, otherwise pattern
    val kind: Int
    var data: Any? = null

    /**
     * Only kinds 1 and 3 get a container here; every other kind leaves data null until set.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> data = ConcurrentHashMap<Any, Any>()
            3 -> data = ArrayList<Any>()
        }
    }

    /**
     * Kind 4 keeps the raw string for toString; any other kind compiles it, so an invalid pattern
     * throws.
     */
    constructor(data: String, kind: Int) : this(kind) {
        this.data = if (kind == 4) data else Pattern.compile(data)
    }

    /**
     * Replaces data with a new list: cities get type 1, their areas type 2, and a header of type 0
     * goes at index 0.
     */
    fun setCityAreaList(cityAreaListDataLists: ArrayList<CityAreaListDataList>) {
        data = ArrayList<Any>()
        for (cityAreaListDataList in cityAreaListDataLists) {
            cityAreaListDataList.setType(1)
            if (cityAreaListDataList.getCityAreaDataAreaLists() != null) {
                for (dataAreaList in cityAreaListDataList.getCityAreaDataAreaLists()) {
                    dataAreaList.setType(2)
                }
            }
            (data as ArrayList<Any>).add(cityAreaListDataList)
        }
        val first = CityAreaListDataList()
        first.setId(0)
        first.setTitle(AppContextHolder.context.getResources().getString(StringRes2.o2o_newlocation_header_left))
        first.setType(0)
        (data as ArrayList<Any>).add(0, first)
    }

    /**
     * Appends a type 3 footer; data must already be a list, so call after setCityAreaList.
     */
    fun addOverseaFooter() {
        val cityArea = CityAreaListDataList()
        cityArea.setId(0)
        cityArea.setTitle(AppContextHolder.context.getResources().getString(StringRes2.o2o_newlocation_footer_oversea))
        cityArea.setType(3)
        (data as ArrayList<Any>).add(
            (data as ArrayList<Any>).size,
            cityArea
        )
    }

    /**
     * Kind 0 also clears the shared singleton; any other kind casts data to a list and throws if
     * it is not one.
     */
    fun reset() {
        when (kind) {
            0 -> {
                data = null
                instance = null
            }
            else -> (data as ArrayList<*>).clear()
        }
    }

    /**
     * Puts the holder back into its state right after construction: an empty container for kinds 1
     * and 3, no data for the others (so a timing holder starts a fresh flow).
     */
    fun clearState() {
        data = when (kind) {
            1 -> ConcurrentHashMap<Any, Any>()
            3 -> ArrayList<Any>()
            else -> null
        }
    }

    /**
     * Converts milliseconds to whole seconds, so 2500 gives 2; returns 0 when data is null.
     */
    fun setOffsetSeconds(): Long {
        data ?: return 0L
        return (data as TimingSource).getStartTime() / 1000L
    }

    fun setDurationSeconds(): Long {
        data ?: return 0L
        return (data as TimingSource).getEndTime() / 1000L
    }

    /** The same value as [setOffsetSeconds]. */
    fun getOffsetSeconds(): Long = setOffsetSeconds()

    /** The same value as [setDurationSeconds]. */
    fun getDurationSeconds(): Long = setDurationSeconds()

    fun setRemainingSeconds(): Long {
        data ?: return 0L
        return (data as TimingSource).getElapsedTime() / 1000L
    }

    /** The login timing this holder keeps (the login screens read it as a login starts). */
    fun getCity(): Any? = data

    /** The same timing, as the login screens read it twice. */
    fun getArea(): Any? = data

    /** A new login starts: the timing kept so far is dropped ([clearState]). */
    fun resetCity() = clearState()

    /** The same as [resetCity], as the login screens call the two in a row. */
    fun resetArea() = clearState()

    override fun toString(): String {
        return if (kind == 4) {
            data as String
        } else super.toString()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CityAreaHolder? = null

        /** The shared instance, created on first use. */
        @JvmStatic
        fun getInstance(): CityAreaHolder = cityAreaHolderInstance

        /** The held city/area list of the shared list holder. */
        @JvmStatic
        @JvmName("getHeldList")
        @Suppress("UNCHECKED_CAST")
        fun getListInstance(): MutableList<Any?> = listInstance.data as MutableList<Any?>
        @JvmField
        var listHolderInstance: CityAreaHolder? = null

        /**
         * Double-checked locking; the volatile field makes the published instance visible to other
         * threads.
         */
        @JvmStatic
        val cityAreaHolderInstance: CityAreaHolder
            get() {
                if (instance == null) {
                    synchronized(CityAreaHolder::class.java) {
                        if (instance == null) {
                            instance = CityAreaHolder(0)
                        }
                    }
                }
                return instance!!
            }

        /**
         * Not synchronized, so two threads starting together can each create a separate list
         * holder.
         */
        @JvmStatic
        val listInstance: CityAreaHolder
            get() {
                if (listHolderInstance == null) {
                    listHolderInstance = CityAreaHolder(3)
                }
                return listHolderInstance!!
            }
    }
}
