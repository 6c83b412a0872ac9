package app.modules

import announcementdialog.AppVersionPreferences
import announcementdialog.AppVersionStore
import app.common.util.CoroutineLauncher
import app.dispatch.AppContextHolder
import app.dispatch.ClassTagUtil
import app.initializer.ModuleInitializer
import cartdata.ShoppingCartDataManager
import kotlin.Lazy
import app.locale.LocaleProvider
import app.locale.UserSession
import app.modules.coupon.CouponModule
import app.coupon.CouponCheckData
import app.shared.LabelProvider
import app.starter.ModuleStarter
import couponapi.ModuleStarter as CouponStarter
import starter.ModuleStarter as HotSaleStarter
import app.starter.secondary.SecondaryModuleStarter
import productcard.ProductCardItem

/**
 * 這個是各 Module 的註冊中心
 * 用來註冊各 Module 的 instance
 */
object ModuleRegistry {

    @JvmStatic
    fun getInstance(): ModuleRegistry = this

    /** Where the version name that ran last is kept, for the home screen's forced-logout check. */
    fun getAppVersionStore(): AppVersionStore = appVersionStoreLazy.value

    private val appVersionStoreLazy: Lazy<AppVersionStore> =
        lazy { AppVersionPreferences(AppContextHolder.appContext) }

    /**
     * Must be assigned before any getter below is first called, otherwise the lazy lookup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modules: List<ModuleProvider>

    fun getModuleStarter() = moduleStarterLazy.value

    fun getLabelProvider() = labelProviderLazy.value

    fun getLocaleProvider() = localeProviderLazy.value

    fun getProductCardItem() = productCardItemLazy.value

    fun getModuleInitializer() = moduleInitializerLazy.value

    fun getCoreModule() = coreModuleLazy.value

    /** The cart data manager, as the module initializer's component provides it. */
    fun getShoppingCartDataManager(): ShoppingCartDataManager = getModuleInitializer().getShoppingCartDataManager()

    /** The same as [getShoppingCartDataManager], under the name the cart line reads. */
    fun cartRepository(): ShoppingCartDataManager = getShoppingCartDataManager()

    /**
     * The module screens that show without the bottom navigation bar: the first module that lists
     * them, else no screens.
     */
    fun getNoBottomNavRoutes(): NoBottomNavRoutes = noBottomNavRoutesLazy.value

    /** One more module fragment without the bottom bar: the first module that names one, else none. */
    fun getExtraRoutes(): ExtraRoutes = extraRoutesLazy.value

    /** The current user's session, as the locale module provides it. */
    fun getUserSession(): UserSession = getLocaleProvider().getLocaleConfig()

    /**
     * Each lazy scans modules once and returns the first provider of the matching type; if none
     * matches it throws a RuntimeException tagged with the missing type.
     */
    private val moduleStarterLazy: Lazy<ModuleStarter> = CoroutineLauncher.createLazy {
        modules.find {
            it is ModuleStarter
        } as ModuleStarter? ?: throw RuntimeException(ClassTagUtil.buildTag(ModuleStarter::class.java, "ModuleProvider can't find "))
    }

    /**
     * No public getter reads this lazy, so the lookup only runs if something inside this object
     * reads it.
     */
    private val secondaryModuleStarterLazy: Lazy<SecondaryModuleStarter> = CoroutineLauncher.createLazy {
        modules.find {
            it is SecondaryModuleStarter
        } as SecondaryModuleStarter? ?: throw RuntimeException(ClassTagUtil.buildTag(SecondaryModuleStarter::class.java, "ModuleProvider can't find "))
    }

    /**
     * If several providers match, list order decides which one is used.
     */
    private val labelProviderLazy: Lazy<LabelProvider> = CoroutineLauncher.createLazy {
        modules.find {
            it is LabelProvider
        } as LabelProvider? ?: throw RuntimeException(ClassTagUtil.buildTag(LabelProvider::class.java, "ModuleProvider can't find "))
    }

    private val localeProviderLazy: Lazy<LocaleProvider> = CoroutineLauncher.createLazy {
        modules.find {
            it is LocaleProvider
        } as LocaleProvider? ?: throw RuntimeException(ClassTagUtil.buildTag(LocaleProvider::class.java, "ModuleProvider can't find "))
    }

    private val productCardItemLazy: Lazy<ProductCardItem> = CoroutineLauncher.createLazy {
        modules.find {
            it is ProductCardItem
        } as ProductCardItem? ?: throw RuntimeException(ClassTagUtil.buildTag(ProductCardItem::class.java, "ModuleProvider can't find "))
    }

    private val moduleInitializerLazy: Lazy<ModuleInitializer> = CoroutineLauncher.createLazy {
        modules.find {
            it is ModuleInitializer
        } as ModuleInitializer? ?: throw RuntimeException(ClassTagUtil.buildTag(ModuleInitializer::class.java, "ModuleProvider can't find "))
    }

    private val noBottomNavRoutesLazy: Lazy<NoBottomNavRoutes> = CoroutineLauncher.createLazy {
        modules.firstOrNull { it is NoBottomNavRoutes } as NoBottomNavRoutes? ?: NoBottomNavRoutes.None
    }

    private val extraRoutesLazy: Lazy<ExtraRoutes> = CoroutineLauncher.createLazy {
        modules.firstOrNull { it is ExtraRoutes } as ExtraRoutes? ?: ExtraRoutes.None
    }

    private val coreModuleLazy: Lazy<CoreModule> = CoroutineLauncher.createLazy {
        modules.find {
            it is CoreModule
        } as CoreModule? ?: throw RuntimeException(ClassTagUtil.buildTag(CoreModule::class.java, "ModuleProvider can't find "))
    }

    /**
     * The optional modules: each is the first listed provider of its type, or null when the app
     * ships none.
     */
    fun getCouponModule(): CouponModule? = modules.find { it is CouponModule } as CouponModule?
        ?: getCouponStarter()?.let { CouponStarterModule(it) }

    /** The coupon module the app registers (CouponModuleInitializer), or null when it ships none. */
    fun getCouponStarter(): CouponStarter? = modules.find { it is CouponStarter } as CouponStarter?

    fun getPromotionModule(): PromotionModule? = modules.find { it is PromotionModule } as PromotionModule?

    /** The promotion list's child fragment name: the promotion module's, null when the app ships none. */
    fun promotionFragmentName(): String? = getPromotionModule()?.getPromotionListFragmentName()

    /** The info module registers itself as the LabelProvider (InfoModuleFragmentRegistrar). */
    fun getInfoModule(): InfoModule? = modules.find { it is InfoModule } as InfoModule?
        ?: (modules.find { it is LabelProvider } as LabelProvider?)?.let { LabelProviderInfoModule(it) }

    /** The name a sidebar info module row navigates by: the info module's list tag, "" without the module. */
    fun getInfoModuleNavigateName(): String = getInfoModule()?.infoListTag() ?: ""

    val hotSaleRankingModule: HotSaleRankingModule?
        get() = modules.find { it is HotSaleRankingModule } as HotSaleRankingModule?
            ?: (modules.find { it is HotSaleStarter } as HotSaleStarter?)?.let { HotSaleStarterModule(it) }

    val extraSidebarModule: ExtraSidebarModule?
        get() = modules.find { it is ExtraSidebarModule } as ExtraSidebarModule?

    /** The helper that finds and checks the first-download coupon. */
    fun getCouponHelper(): CouponHelper = CouponHelper()
}

/** The registered coupon module seen as [CouponModule]: its list fragment and its coupon rules. */
private class CouponStarterModule(private val starter: CouponStarter) : CouponModule {
    override fun couponListTag(): String = starter.getFragmentName()

    override fun findFirstDownloadCoupon(coupons: List<CouponCheckData>?): CouponCheckData? =
        starter.getCouponFilter().findFirstMatch(coupons)

    override fun isInPeriod(startDate: Long, endDate: Long): Boolean =
        starter.getCouponFilter().isWithinPeriod(startDate, endDate)
}

/** The info module's registrar seen as [InfoModule]: its title names the list, its subtitle the home fragment. */
private class LabelProviderInfoModule(private val provider: LabelProvider) : InfoModule {
    override fun infoListTag(): String = provider.getTitle()

    override fun getInfoModuleFragmentName(): String = provider.getSubtitle()
}

/** The registered hot sale module (HotSaleFragmentProvider) seen as [HotSaleRankingModule]. */
private class HotSaleStarterModule(private val starter: HotSaleStarter) : HotSaleRankingModule {
    override fun getHotSaleRankingFragmentName(): String = starter.getFragmentName()
}
