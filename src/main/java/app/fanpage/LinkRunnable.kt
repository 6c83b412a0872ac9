package app.fanpage

/** Resolves [url] with [resolver] on the thread that runs it. */
class LinkRunnable(private val resolver: LinkResolver, private val url: String) : Runnable {
    override fun run() {
        resolver.resolve(url)
    }
}
