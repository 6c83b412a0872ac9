package app.cms.view

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterUtils {
    /**
     * paramName is never read; the inflater comes from the group's context.
     */
    @JvmStatic
    fun ViewGroup.inflaterFrom(paramName: String): LayoutInflater = LayoutInflater.from(this.context)
}
