package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

/**
 * App-wide image loader: loads image URLs into views and targets through Picasso, with one
 * memory cache that settings can clear.
 */
class ImageLoader(context: Context, private val placeholderResId: Int) {

    /** Holds the memory cache Picasso keeps decoded images in. */
    class Cache(val memoryCache: MemoryCache)

    /** Picasso memory cache sized from the app's memory class. */
    class MemoryCache(context: Context) : com.squareup.picasso.Cache {
        private val lru = com.squareup.picasso.LruCache(context)

        override fun get(key: String): Bitmap? = lru.get(key)
        override fun set(key: String, bitmap: Bitmap) = lru.set(key, bitmap)
        override fun size(): Int = lru.size()
        override fun maxSize(): Int = lru.maxSize()
        override fun clear() = lru.clear()
        override fun clearKeyUri(keyPrefix: String) = lru.clearKeyUri(keyPrefix)

        /** Drops every cached image. */
        fun evictAll() = lru.clear()
    }

    val cache = Cache(MemoryCache(context.applicationContext))

    private val picasso: Picasso = Picasso.Builder(context.applicationContext)
        .memoryCache(cache.memoryCache)
        .build()

    // A blank URL loads nothing and shows the placeholder; Picasso rejects empty paths.
    private fun request(url: String?, placeholder: Int, error: Int): RequestCreator {
        val creator = picasso.load(if (url.isNullOrBlank()) null else url)
        if (placeholder != 0) creator.placeholder(placeholder)
        if (error != 0) creator.error(error)
        return creator
    }

    // A view that is not there (a nullable lookup that found nothing) gets no request.
    fun load(url: String?, imageView: ImageView?) {
        request(url, placeholderResId, placeholderResId).into(imageView ?: return)
    }

    fun load(url: String?, imageView: ImageView?, placeholder: Int, error: Int) {
        request(url, placeholder, error).into(imageView ?: return)
    }

    fun load(url: String?, target: Target) {
        request(url, placeholderResId, placeholderResId).into(target)
    }

    fun loadTarget(url: String?, target: Target) = load(url, target)

    fun loadImage(url: String?, imageView: ImageView?) = load(url, imageView)

    fun display(url: String?, imageView: ImageView?) = load(url, imageView)

    fun displayImage(url: String?, imageView: ImageView?) = load(url, imageView)

    fun displayImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int) =
        load(url, imageView, placeholder, error)

    companion object {
        @JvmStatic
        var instance: ImageLoader? = null

        /** The app's loader; made from [context] if the application has not set one yet. */
        @JvmStatic
        fun getInstance(context: Context?): ImageLoader =
            instance ?: ImageLoader(context!!.applicationContext, 0).also { instance = it }

        @JvmStatic
        fun with(context: Context?): ImageLoader = getInstance(context)

        @JvmStatic
        fun from(context: Context?): ImageLoader = getInstance(context)

        @JvmStatic
        fun getLoader(context: Context?): ImageLoader = getInstance(context)

        @JvmStatic
        operator fun get(context: Context?): ImageLoader = getInstance(context)
    }
}
