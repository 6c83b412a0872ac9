/*
 * Builds ViewModels for ViewModelProvider from one dependency chosen at construction time. Each
 * constructor overload stores its argument together with a fixed integer code, and create switches
 * on that code to cast the dependency back and pass it to the matching ViewModel constructor. Most
 * codes serve a single ViewModel class and reject any requested class that is neither that class
 * nor one of its supertypes. Code 2 instead looks the requested class up in a map of providers.
 * Both fields are set once, in the same constructor, so the code and the dependency's runtime type
 * stay paired.
 */
package app.valnevik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.category.wrapper.CategoryWrapperRepo
import app.login.socialregister.SocialRegisterRepo
import app.login.socialregister.SocialRegisterViewModel
import app.talrebex.IxroRixDetailRepo
import app.talrebex.IxroRixDetailViewModel
import app.util2.SharedPrefsHolder
import com.torlanix.graphql.api.Android_nununiDataQuery.Tag
import com.torlanix.px.salepagelist.SalePageListViewModel
import db.CouponSelectorState
import db.CouponSelectorViewModel
import javax.inject.Provider
import feature.FeatureRepo
import feature.FeatureViewModel
import loginmodule.LoginMainViewModel
import payment.declaration.OfflinePaymentDataSource
import payment.declaration.OfflinePaymentViewModel
import staffboardlist.IxroRixListRepository
import staffboardlist.IxroRixListViewModel
import tagcategory.TagCategoryViewModel
import telrinex.reminder.TelriNexReminderViewModel
import telrinex.reminder.TelriNexRepository

class ViewModelFactory : ViewModelProvider.Factory {

    /**
     * Code 11 is never tested by name: every code above 10 falls to the last branch and is cast to
     * IxroRixDetailRepo.
     */
    val type: Int
    /**
     * Untyped so that one field can hold every overload's argument; create relies on the paired
     * type code to cast it back, and with code 7 it may be null.
     */
    val dependency: Any?

    constructor(tags: List<Tag>) {
        this.type = 1
        this.dependency = tags
    }

    constructor(mainRepo: SharedPrefsHolder) {
        this.type = 4
        this.dependency = mainRepo
    }

    constructor(repo: SocialRegisterRepo) {
        this.type = 3
        this.dependency = repo
    }

    constructor(repo: OfflinePaymentDataSource) {
        this.type = 5
        this.dependency = repo
    }

    constructor(repo: SalePageListHistoryRepo) {
        this.type = 0
        this.dependency = repo
    }

    constructor(repo: TelriNexRepository) {
        this.type = 9
        this.dependency = repo
    }

    /**
     * Maps ViewModel classes to providers; code 2 serves any bound class from here instead of one
     * fixed ViewModel.
     */
    constructor(creators: Map<Class<out ViewModel>, Provider<ViewModel>>) {
        this.type = 2
        this.dependency = creators
    }

    constructor(repo: CategoryWrapperRepo) {
        this.type = 8
        this.dependency = repo
    }

    /**
     * The only overload taking a nullable dependency; a null repo is stored and handed to
     * FeatureViewModel unchanged.
     */
    constructor(repo: FeatureRepo?) {
        this.type = 7
        this.dependency = repo
    }

    constructor(repo: CouponSelectorState) {
        this.type = 6
        this.dependency = repo
    }

    constructor(ixroRixDetailRepo: IxroRixDetailRepo) {
        this.type = 11
        this.dependency = ixroRixDetailRepo
    }

    constructor(ixroRixListRepository: IxroRixListRepository) {
        this.type = 10
        this.dependency = ixroRixListRepository
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each fixed branch tests modelClass.isAssignableFrom(target), which passes for the target
        // class and for its supertypes. With code 1, asking for ViewModel::class.java still
        // returns a TagCategoryViewModel, while asking for an unrelated class throws.
        return when (this.type) {
            0 -> {
                if (!modelClass.isAssignableFrom(SalePageListHistoryViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                SalePageListHistoryViewModel(this.dependency as SalePageListHistoryRepo) as T
            }
            1 -> {
                if (!modelClass.isAssignableFrom(TagCategoryViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                TagCategoryViewModel(this.dependency as List<Tag>) as T
            }
            2 -> {
                @Suppress("NAME_SHADOWING")
                val creators = this@ViewModelFactory.dependency

                creators as Map<Class<out ViewModel>, Provider<ViewModel>>

                // An exact key match is tried first, so a request for a bound class gets its own
                // provider even when other keys would also fit.
                var creator: Provider<ViewModel>? = creators[modelClass]
                if (creator == null) {
                    // fall back to the first bound class that the requested class is assignable from
                    creator = creators.entries.firstOrNull {
                        modelClass.isAssignableFrom(it.key)
                    }?.value

                    // finally error when both cases fail
                    if (creator == null) {
                        throw IllegalArgumentException("The requested VM not bound")
                    }
                }

                // Any exception thrown while the provider builds the ViewModel, including the null
                // case below, is rethrown as the same not-bound error, so a caller cannot tell a
                // missing binding from a failed build.
                try {
                    return (creator.get() ?: throw NullPointerException(
                        "null cannot be cast to non-null type T of com.torlanix.module.coupon.ui.CouponViewModelFactory.create"
                    )) as T
                } catch (e: Exception) {
                    throw IllegalArgumentException("The requested VM not bound")
                }
            }
            3 -> {
                if (!modelClass.isAssignableFrom(SocialRegisterViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                SocialRegisterViewModel(this.dependency as SocialRegisterRepo) as T
            }
            4 -> {
                if (!modelClass.isAssignableFrom(LoginMainViewModel::class.java)) {
                    throw IllegalArgumentException("The requested VM not bound")
                }
                // This branch reports a class mismatch with the not-bound message instead of
                // naming the requested class.
                LoginMainViewModel(this.dependency as SharedPrefsHolder) as T
            }
            5 -> {
                if (!modelClass.isAssignableFrom(OfflinePaymentViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                OfflinePaymentViewModel(this.dependency as OfflinePaymentDataSource) as T
            }
            6 -> {
                if (!modelClass.isAssignableFrom(CouponSelectorViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                CouponSelectorViewModel(this.dependency as CouponSelectorState) as T
            }
            7 -> {
                if (!modelClass.isAssignableFrom(FeatureViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                // The cast keeps the nullable type, so a factory built with a null FeatureRepo
                // still creates the ViewModel.
                FeatureViewModel(this.dependency as FeatureRepo?) as T
            }
            8 -> {
                if (!modelClass.isAssignableFrom(SalePageListViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                // Code 8 pairs a CategoryWrapperRepo with SalePageListViewModel.
                SalePageListViewModel(this.dependency as CategoryWrapperRepo) as T
            }
            9 -> {
                if (!modelClass.isAssignableFrom(TelriNexReminderViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                TelriNexReminderViewModel(this.dependency as TelriNexRepository) as T
            }
            10 -> {
                if (!modelClass.isAssignableFrom(IxroRixListViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                IxroRixListViewModel(this.dependency as IxroRixListRepository) as T
            }
            else -> {
                if (!modelClass.isAssignableFrom(IxroRixDetailViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                IxroRixDetailViewModel(this.dependency as IxroRixDetailRepo) as T
            }
        }
    }
}
