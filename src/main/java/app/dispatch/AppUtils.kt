/*
 * Helpers with no shared state, called statically from Java through @JvmStatic. They set up a
 * WebView, merge collections and pick drawables for a sold-out button. They also check heap use,
 * filter member scopes, and combine nullability qualifiers. mergeNullability is the entry point
 * for qualifier merging: it passes the NOT_NULL/NULLABLE pair down to pickBound, which works on
 * any set with a low and a high value.
 */
package app.dispatch

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import android.webkit.WebView
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import app.cms.AppConfig
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import app.nav.NetworkChecker
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import app.animation.ValueWrapper
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import shophome.ShopHomeResourceIds
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.utils.SmartList
import views.ViewUtils

object AppUtils {
    @JvmStatic
    fun setupWebView(webView: WebView?) {
        // A null WebView is ignored, so callers can pass a view that may not exist yet.
        if (webView == null) return
        // Remote debugging of web contents is turned on only in debug builds; release builds leave
        // the global setting untouched.
        if (AppConfig.instance.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webView.getSettings().setDomStorageEnabled(true)

        // These three JavaScript interfaces are removed by name before any page loads, so pages
        // cannot reach them through this view.
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")

        webView.getSettings().setSavePassword(false)

        // The network check runs last, after every setting has been applied.
        NetworkChecker.check(webView.getContext())
    }

    @JvmStatic
    fun <T> union(
        existing: Collection<T>?,
        collection: Collection<T>,
    ): Collection<T>? {
        // When there is nothing to add, the original is returned even if it is null. When existing
        // is null, the caller gets back the very collection it passed in, not a copy.
        if (collection.isEmpty()) return existing
        if (existing == null) return collection

        // A LinkedHashSet is extended in place; anything else is copied first.
        val result = if (existing is LinkedHashSet<*>) existing as LinkedHashSet<T> else LinkedHashSet(existing)
        // Insertion order is kept and duplicates are dropped. For example, existing list [a, b]
        // with [b, c] gives the new set {a, b, c}. If existing is a LinkedHashSet, the caller's
        // own set now holds c as well.
        result.addAll(collection)
        return result
    }

    @JvmStatic
    fun createNullabilityInfo(
        nullabilityQualifier: NullabilityQualifier,
        qualifier: MutabilityQualifier,
        forWarningOnly: Boolean,
        isNotNullTypeParameter: Boolean,
    ): JavaTypeQualifiers {
        // The third constructor argument is true only when the caller marks a not-null type
        // parameter and the qualifier is NOT_NULL. Any other combination passes false.
        if (isNotNullTypeParameter && nullabilityQualifier === NullabilityQualifier.NOT_NULL) {
            return JavaTypeQualifiers(nullabilityQualifier, qualifier, true, forWarningOnly)
        }

        return JavaTypeQualifiers(nullabilityQualifier, qualifier, false, forWarningOnly)
    }

    @JvmStatic
    fun getSoldOutDrawable(): Drawable {
            val mainDrawable = DrawableIds.btn_item_soldout
            // Both states read the same color resource, so the drawable is tinted identically
            // whether the button is enabled or disabled.
            val normal = ValueWrapper.getInstance().getResources2().getColor(ShopHomeResourceIds.btn_common_disabled)
            val disabled = ValueWrapper.getInstance().getResources2().getColor(ShopHomeResourceIds.btn_common_disabled)
            return ViewUtils.tintDrawable(mainDrawable, normal, disabled)
        }

    /**
     * The drawable [drawableRes] tinted like the sold-out button: [normal] normally and
     * [disabled] when disabled.
     */
    @JvmStatic
    fun getSoldOutDrawable(@DrawableRes drawableRes: Int, @ColorInt normal: Int, @ColorInt disabled: Int): Drawable =
        ViewUtils.tintDrawable(drawableRes, normal, disabled)

    @JvmStatic
    val isMemoryLow: Boolean
        get() {
            // Used memory is the heap the runtime has taken minus what is still free within it.
            // The value is converted to Double so the ratio below is not cut to zero by integer
            // division.
            val usedMemory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()).toDouble()
            // The ratio is taken against the maximum heap, not the current size. For example, max
            // 512 MB, total 480 MB and free 10 MB give 470/512 ≈ 0.92, which counts as low memory.
            return usedMemory / Runtime.getRuntime().maxMemory() > 0.9
        }

    @JvmStatic
    fun CompanionObjectMapping.hasSpecialFqName(classDescriptor: ClassDescriptor): Boolean {
        // True only for a companion object whose outer class id is listed in the shared mapping
        // instance. The receiver itself is not consulted.
        if (DescriptorUtils.isCompanionObject(classDescriptor)) {
            if (DescriptorUtilsKt.getClassId(classDescriptor)?.outerClassId in CompanionObjectMapping.INSTANCE.classIds) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun filterScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope?> {
        val result = SmartList<MemberScope?>()

        for (scope in scopes) {
            // Nulls and the shared Empty scope are compared by identity and dropped. Remaining
            // scopes keep their input order, and an empty input yields an empty list.
            if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
                result.add(scope)
            }
        }

        return result
    }

    @JvmStatic
    fun Set<NullabilityQualifier>.mergeNullability(
        qualifier: NullabilityQualifier?,
        filterTypeParameter: Boolean,
    ): NullabilityQualifier? {
        // FORCE_FLEXIBILITY from the caller overrides whatever the set holds.
        return if (qualifier === NullabilityQualifier.FORCE_FLEXIBILITY)
            NullabilityQualifier.FORCE_FLEXIBILITY
        else
            pickBound(NullabilityQualifier.NOT_NULL, NullabilityQualifier.NULLABLE, qualifier, filterTypeParameter)
    }

    @JvmStatic
    fun <T : Any> Set<T>.pickBound(
        low: T,
        high: T,
        other: T?,
        filterTypeParameter: Boolean,
    ): T? {
        if (filterTypeParameter) {
            // Low is preferred when the set holds both values. For example, {NOT_NULL, NULLABLE}
            // gives NOT_NULL.
            val bound = if (this.contains(low)) low else if (this.contains(high)) high else null

            // The set says low while the caller says high, so the conflict resolves to null. For
            // example, {NOT_NULL} with NULLABLE gives null. Otherwise the caller's value wins, and
            // the set's bound is used only when other is null.
            return if (bound == low && other == high)
                null
            else
                other ?: bound
        }

        // Without filtering, a result exists only if the set plus other holds exactly one element.
        // For example, {NOT_NULL} with NOT_NULL gives NOT_NULL; {NOT_NULL} with NULLABLE, or an
        // empty set with null, gives null.
        return (other?.let { (this + it).toSet() } ?: this).singleOrNull()
    }
}
