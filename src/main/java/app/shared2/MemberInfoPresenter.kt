/*
 * Keeps a single untyped target chosen by whichever constructor is used: member preferences from a
 * Context, a gift coupon page view, or deserialization components assembled from the given
 * services. saveMemberInfo copies non-blank member fields into the preferences and the profile
 * manager. bindView lays out the gift coupon page, and start and stop forward to a page lifecycle.
 * Each method casts target to its own type, so it works only on an instance built with the
 * matching constructor.
 */
package app.shared2

import android.content.Context
import android.view.View
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.membercard.MemberCardInfo
import coupondetail.GiftCouponPageView
import coupondetail.ViewBinder
import lifecycle.PageLifecycle
import app.util.MemberPreferences
import profile.ProfileManager
import util.StringUtils

class MemberInfoPresenter() : ViewBinder {
    companion object {
        // Volatile 為了確保接下來經過double check 的instance 確實為一有被初始化過的物件，而不是回傳一個初始化中物件
        @Volatile
        @JvmField
        var instance: MemberInfoPresenter? = null

        /**
         * Creates an instance with no target on the first call. On that instance start and stop do
         * nothing, while saveMemberInfo and bindView fail their casts.
         */
        @JvmStatic
        fun getInstance(): MemberInfoPresenter {
            if (instance == null) {
                synchronized(MemberInfoPresenter::class.java) {
                    if (instance == null) {
                        instance = MemberInfoPresenter()
                    }
                }
            }
            return instance!!
        }
    }

    // Holds whatever the constructor received: preferences, page view or deserialization components.
    var target: Any? = null

    /**
     * Assembles DeserializationComponents from the supplied services and fills the remaining slots
     * with fixed defaults: the default local classifier settings, the Java flexible type
     * deserializer, the JVM protobuf extension registry, a SAM resolver on the same storage
     * manager, and the default type attribute translator.
     */
    constructor(
        storageManager: kotlin.reflect.jvm.internal.impl.storage.StorageManager,
        moduleDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor,
        configuration: kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationConfiguration,
        classDataFinder: kotlin.reflect.jvm.internal.impl.load.kotlin.JavaClassDataFinder,
        annotationAndConstantLoader: kotlin.reflect.jvm.internal.impl.load.kotlin.BinaryClassAnnotationAndConstantLoaderImpl,
        packageFragmentProvider: kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider,
        notFoundClasses: kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses,
        errorReporter: kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter,
        lookupTracker: kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker,
        contractDeserializer: kotlin.reflect.jvm.internal.impl.serialization.deserialization.ContractDeserializer,
        kotlinTypeChecker: kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeChecker
    ) : this() {
        // When the module gives no kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns, the two getCustomizer() arguments fall back to fixed oi defaults
        // instead of failing.
        val builtIns = moduleDescriptor.getBuiltIns() as? kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
        // The arguments are positional, so reordering them would hand services to the wrong
        // parameters.
        target = kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents(
            storageManager,
            moduleDescriptor,
            configuration,
            classDataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            kotlin.reflect.jvm.internal.impl.serialization.deserialization.LocalClassifierTypeSettings.Default.INSTANCE,
            errorReporter,
            lookupTracker,
            kotlin.reflect.jvm.internal.impl.load.kotlin.JavaFlexibleTypeDeserializer.INSTANCE,
            emptyList(),
            notFoundClasses,
            contractDeserializer,
            builtIns?.getCustomizer() ?: kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider.None.INSTANCE,
            builtIns?.getCustomizer() ?: kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter.NoPlatformDependent.INSTANCE,
            kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil.INSTANCE.getEXTENSION_REGISTRY(),
            kotlinTypeChecker,
            kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolverImpl(storageManager, emptyList()),
            listOf(kotlin.reflect.jvm.internal.impl.types.DefaultTypeAttributeTranslator.INSTANCE),
            kotlin.reflect.jvm.internal.impl.serialization.deserialization.EnumEntriesDeserializationSupport.Default.INSTANCE
        )
    }

    constructor(page: GiftCouponPageView) : this() {
        target = page
    }

    constructor(context: Context) : this() {
        target = MemberPreferences(context)
    }

    /**
     * Casts to a nullable PageLifecycle: a null target makes this a no-op, while a target of
     * another class throws.
     */
    fun start() {
        (target as PageLifecycle?)?.start()
    }

    fun stop() {
        (target as PageLifecycle?)?.stop()
    }

    /**
     * Needs an instance built from a Context. Each entry is tested against all five fields with
     * independent ifs, and column names are compared ignoring case, so a column that differs only
     * in letter case still matches.
     */
    fun saveMemberInfo(data: VipMemberItemData) {
        for (value in data.datum.members) {
            // Null or blank values are skipped before any column test, so a value of three spaces
            // neither notifies the profile nor overwrites what is stored.
            if (StringUtils.isNullOrBlank(value.value)) {
                continue
            }
            if (value.columnName.equals(MemberCardInfo.Field.FIRST_NAME.columnName, ignoreCase = true)) {
                val firstName = value.value
                // First name, last name and email each open their own editor, notify the profile
                // listener if one is registered, and store the value under a fixed key.
                val editor = (target as MemberPreferences).preferences.edit()
                if (!firstName.isNullOrEmpty()) {
                    ProfileManager.getInstance().listener?.setFirstName(firstName)
                    editor.putString("com.login.member.first.name", firstName)
                } else {
                    editor.putString("com.login.member.first.name", "")
                }
                // apply updates the in-memory preferences at once and persists them in the
                // background.
                editor.apply()
            }
            if (value.columnName.equals(MemberCardInfo.Field.LAST_NAME.columnName, ignoreCase = true)) {
                val lastName = value.value
                val editor = (target as MemberPreferences).preferences.edit()
                if (!lastName.isNullOrEmpty()) {
                    ProfileManager.getInstance().listener?.setLastName(lastName)
                    editor.putString("com.login.member.last.name", lastName)
                } else {
                    editor.putString("com.login.member.last.name", "")
                }
                editor.apply()
            }
            // Full name goes through MemberPreferences.setFullName and does not notify the profile
            // manager.
            if (value.columnName.equals(MemberCardInfo.Field.FULL_NAME.columnName, ignoreCase = true)) {
                (target as MemberPreferences).setFullName(value.value)
            }
            if (value.columnName.equals(MemberCardInfo.Field.EMAIL.columnName, ignoreCase = true)) {
                val email = value.value
                val editor = (target as MemberPreferences).preferences.edit()
                if (!email.isNullOrEmpty()) {
                    ProfileManager.getInstance().listener?.setEmail(email)
                    editor.putString("com.login.member.email", email)
                } else {
                    editor.putString("com.login.member.email", "")
                }
                editor.apply()
            }
            if (value.columnName.equals(MemberCardInfo.Field.BIRTHDAY.columnName, ignoreCase = true)) {
                val birthday = value.value
                val editor = (target as MemberPreferences).preferences.edit()
                if (!birthday.isNullOrEmpty()) {
                    // Birthday is passed to ProfileManager directly rather than through its
                    // optional listener.
                    ProfileManager.getInstance().setBirthday(birthday)
                    editor.putString("com.login.member.birthday", birthday)
                } else {
                    editor.putString("com.login.member.birthday", "")
                }
                editor.apply()
            }
        }
    }

    /**
     * Needs a page-view target. Adds the gift coupon sections, with usage rules in the true mode
     * and the gift notice, and attaches the detail view to view only after all sections are added.
     */
    override fun bindView(view: View) {
        (target as GiftCouponPageView).apply {
            showGiftCouponView(myGiftCouponView)
            showCouponTitle(true)
            showCouponImage(true)
            showGiftInfo()
            showValidPeriod()
            showUsageRule(true)
            showUseChannel()
            showApplicableShops()
            showCouponDescription()
            showGiftNotice()
            showBottomSpace()
            attachDetailView(view)
        }
    }
}
