/*
 * Groups unrelated helpers: typed nullable arrays and clearing of their slots, a cancellation
 * check on a coroutine context, null-returning reads of protobuf-lite extensions, and login checks
 * that look up the cached account through the repo's context.
 */
package app.common

import android.content.Context
import app.account.AccountManager
import app.cms.AppConfig
import app.repo.NyRepo
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

object ArrayUtils {

    @JvmStatic
    fun <E> newArray(capacity: Int): Array<E?> {
        require(capacity >= 0) { "capacity must be non-negative." }
        // Every slot starts as null, and a capacity of 0 gives an empty array.
        return arrayOfNulls<Any?>(capacity) as Array<E?>
    }

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun CoroutineContext.ensureActive() {
        val job = get(Job.Key)
        // Throws only when the context holds a Job that is no longer active; a context without a
        // Job passes.
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
    }

    /**
     * copyOf pads with nulls or truncates, e.g. size 5 on a 3-element array leaves indices 3 and 4
     * null.
     */
    @JvmStatic
    inline fun <T> Array<T>.copyUninitializedArray(size: Int) = copyOf(size) as Array<T>

    /**
     * Checks hasExtension first, so an absent extension gives null rather than its default value.
     */
    @JvmStatic
    inline fun <M : GeneratedMessageLite.ExtendableMessage<M>, T : Any> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(
      extension: GeneratedMessageLite.GeneratedExtension<M, T>): T? = if (hasExtension(extension)) {
      getExtension(extension)
    } else {
      null
    }

    /**
     * An index at or past the element count gives null, e.g. index 2 with 2 elements.
     */
    @JvmStatic
    inline fun <M : GeneratedMessageLite.ExtendableMessage<M>, T : Any> GeneratedMessageLite.ExtendableMessage<M>.getRepeatedExtensionOrNull(
      extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>, index: Int): T? =
      if (index < getExtensionCount(extension)) getExtension(extension, index) else null

    /** Whether a member is logged in: the same as [hasCachedAccount]. */
    @JvmStatic
    fun isLoggedIn(): Boolean = hasCachedAccount()

    @JvmStatic
    fun hasCachedAccount(): Boolean {
        // The context comes from the repo's initialized instance, and being logged in means only
        // that a cached account is present.
        val context = NyRepo.requireInitializedInstance().target as Context
        val accountManager = AccountManager.getInstance(context)
        return accountManager.cachedAccount != null
    }

    /**
     * 根據設定and未登入來show登入提示
     */
    @JvmStatic
    fun shouldShowPrompt(): Boolean {
        // The prompt is shown only when no account is cached and the app config enables user
        // login.
        return !hasCachedAccount() && AppConfig.applicationHolder.enableUserLogin
    }

    /**
     * Overwrites the value of the [index]-th place of the [Array] to `null`. Throws [ArrayIndexOutOfBoundsException] if
     * [index] is out of bounds of this array.
     */
    @JvmStatic
    fun <E> Array<E?>.resetAt(index: Int) {
        this[index] = null
    }

    @JvmStatic
    inline fun <E> Array<E?>.resetRange(fromIndex: Int, toIndex: Int) {
        // Clears from fromIndex up to but not including toIndex; when fromIndex is not below
        // toIndex nothing changes.
        for (i in fromIndex until toIndex) {
            resetAt(i)
        }
    }
}
