package tasks

/** A piece of work that needs an activity to run. */
fun interface ActivityTask {
    fun run(activity: android.app.Activity)
}
