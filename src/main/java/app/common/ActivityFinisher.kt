/*
 * Keeps a shared list of activities and finishes the oldest ones whose component class name
 * matches a given name, so that at most a set number of that class remain in the list.
 */
package app.common

import android.app.Activity

object ActivityFinisher {

    @JvmField
    val activities: MutableList<Activity> = mutableListOf()

    /**
     * Finishes the activities of the given class, keeping only the last [limit] of them
     */
    @JvmStatic
    fun finishActivities(clsName: String, limit: Int) {
        val matchedActivities = mutableListOf<Activity>()
        for (activity in activities) {
            val className = activity.componentName.className
            if (className == clsName) {
                matchedActivities.add(activity)
            }
        }

        // With 5 matches and a limit of 2, count is 2 and the first 3 matches in list order are
        // finished.
        val count = if (limit > matchedActivities.size) matchedActivities.size else limit
        val toFinish = matchedActivities.subList(0, matchedActivities.size - count)
        for (activity in toFinish) {
            try {
                activity.finish()
                // Removal runs only after finish returns, so an activity whose finish throws stays
                // in the list.
                activities.remove(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
