package lifecycle

/** Something that works only while its page shows: started when the page starts, stopped when it stops. */
interface PageLifecycle {
    fun start()

    fun stop()
}
