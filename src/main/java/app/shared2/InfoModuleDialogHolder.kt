/*
 * Holds two values, data and extra, whose meaning depends on a kind fixed by the constructor that
 * built the holder. The kinds are a category dialog, an activity task with its activity, an info
 * module item or sale page paired with a string, locale with app settings, a package provider with
 * a resolver cache, an empty holder, or any value paired with the thread that created it. Each
 * method casts data or extra to the type it expects, so it works only for the kinds that store
 * that type. resolveClass climbs a Java class's outer classes recursively to find its descriptor.
 * The shared instance is created lazily and is of the empty kind.
 */
package app.shared2

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.cms.AppConfig
import app.debug.LanguageSettings
import app.login3.LoginFlowCallback
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial
import com.torlanix.data.model.salepage.SalePageShort
import category.CategoryAdapterListeners
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import items.ItemProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind as OriginKind
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment as JavaPackageFragment
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation as LookupLocation
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ResolvedClass
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import tasks.ActivityTask
import util.ListUtils2
import shopmain.ui.ListFactory

class InfoModuleDialogHolder : ItemProvider {
    val kind: Int
    @JvmField
    var data: Any? = null
    var extra: Any? = null

    /**
     * Kind 2 wraps the list in CategoryAdapterListeners and marks its adapter as shown in a
     * dialog. It then stores an AlertDialog that displays the wrapper's view in extra, and the
     * dialog is created here but not shown.
     */
    constructor(context: Context, list: List<*>) {
        kind = 2
        this.data = CategoryAdapterListeners(context, list, false)
        (this.data as CategoryAdapterListeners).adapter.isInDialog = true
        val alertDialog = AlertDialog.Builder(context).setView((this.data as CategoryAdapterListeners).view).create()
        extra = alertDialog
    }

    constructor(data: ActivityTask?, activity: Activity?) {
        kind = 1
        this.data = data
        extra = activity
    }

    constructor(data: InfoModuleItemOfficial?, extra: String?) {
        kind = 4
        this.data = data
        this.extra = extra
    }

    constructor(data: SalePageShort?, extra: String?) {
        kind = 5
        this.data = data
        this.extra = extra
    }

    constructor(localeConfig: LanguageSettings, config: AppConfig) {
        kind = 6
        this.data = localeConfig
        extra = config
    }

    constructor(packageFragmentProvider: PackageFragmentProvider, javaResolverCache: JavaResolverCache) {
        kind = 7
        this.data = packageFragmentProvider
        extra = javaResolverCache
    }

    /**
     * Kind 0, built by getInstance, and data stays null.
     */
    constructor() {
        kind = 0
        extra = ""
    }

    /**
     * Kind 8 records the thread that constructed the holder in extra.
     */
    constructor(data: Any?) {
        kind = 8
        this.data = data
        extra = Thread.currentThread()
    }

    /**
     * Kind 4 casts data to InfoModuleItemOfficial. Every other kind casts it to SalePageShort, and
     * that cast throws unless data is null or a SalePageShort.
     */
    override fun getItem(): Any? {
        return if (kind == 4) {
            data as InfoModuleItemOfficial?
        } else data as SalePageShort?
    }

    /** The login flow callback held as data, or null when data is something else. */
    val callback: LoginFlowCallback?
        get() = data as? LoginFlowCallback

    /**
     * Returns the callback's request code. It returns -1 when data is null or the code is null,
     * and the cast throws if data holds anything other than a LoginFlowCallback.
     */
    fun getSelectedIndex(): Int {
        return if (data != null) {
            (data as LoginFlowCallback?)?.getRequestCode()?: -1
        } else {
            -1
        }
    }

    /**
     * Passes the message to the callback's warning handler and does nothing when data is null.
     */
    fun setTitle(message: String?) {
        (data as LoginFlowCallback?)?.onWarningMessage(message)
    }

    /**
     * Passes the message to the callback's error handler and does nothing when data is null.
     */
    fun setSubtitle(message: String?) {
        (data as LoginFlowCallback?)?.onErrorMessage(message)
    }

    /** The phone number the member logs in with, kept for the later login steps; null until saved. */
    var phoneNumber: String? = null

    /** The country code of [phoneNumber]. */
    var countryCode: String? = null

    fun savePhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }

    fun saveCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    /**
     * Unlike setTitle, this needs a non-null data, because the cast is to a non-null type.
     */
    fun refresh() {
        (data as LoginFlowCallback).onRefresh()
    }

    /**
     * A named source class is found through the resolver cache. Any other top-level class is
     * looked up in the first package fragment of its parent package, and a nameless one gives
     * null. A nested class is found by resolving its outer class, then looking up its name among
     * that class's inner classes.
     */
    fun resolveClass(javaClass: JavaClass): ResolvedClass? {
        val fqName = javaClass.getFqName()
        // A source class is looked up in the resolver cache, so extra must be non-null.
        return if (fqName != null && javaClass.getLightClassOriginKind() === OriginKind.SOURCE) {
            // Classes that come from source are resolved through the resolver cache
            (extra as JavaResolverCache).getClassResolvedFromSource(fqName)
        } else {
            val outerClass = javaClass.getOuterClass()
            if (outerClass == null) {
                if (fqName == null) {
                    null
                } else {
                    val packageFragmentProvider = data as PackageFragmentProvider
                    // Only the first fragment returned for the parent package is searched, and
                    // when there is none the result is null.
                    val fragment: JavaPackageFragment? = ListUtils2.firstOrNull(ListFactory.asList(*packageFragmentProvider.getPackageFragments(fqName.parent()).toTypedArray())) as JavaPackageFragment?
                    if (fragment != null) fragment.getMemberScope().`getJavaScope$descriptors_jvm`().`findClassifierByJavaClass$descriptors_jvm`(javaClass) else null
                }
            } else {
                // For A.B.C, resolving C first resolves B, which resolves A through its package. B
                // is then found among A's inner classes and C among B's, and a null at any level
                // gives null.
                val scope: ResolvedClass? = resolveClass(outerClass)
                val scope2 = scope?.getUnsubstitutedInnerClassesScope()
                (scope2?.getContributedClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER) as? ResolvedClass)
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: InfoModuleDialogHolder? = null
        /**
         * Double-checked locking on the class object. The volatile field makes the new kind 0
         * holder visible to other threads.
         */
        @JvmStatic
        fun getInstance(): InfoModuleDialogHolder {
            if (instance == null) {
                synchronized(InfoModuleDialogHolder::class.java) {
                    if (instance == null) {
                        instance = InfoModuleDialogHolder()
                    }
                }
            }
            return instance!!
        }
    }
}
