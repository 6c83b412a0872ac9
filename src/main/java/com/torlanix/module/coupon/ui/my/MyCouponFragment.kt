package com.torlanix.module.coupon.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.coupon6.CouponComponent2
import app.coupon6.CouponComponentHolder
import com.torlanix.module.coupon.ui.CouponType
import couponviewmodel.CouponViewModel
import io.reactivex.disposables.CompositeDisposable
import rx.CompositeDisposableHelper

/**
 * One tab of My Coupons: the member's coupons of the type in its arguments, in a coupon list
 * layout that [MyCouponPresenter] fills, reloaded each time the tab resumes.
 */
class MyCouponFragment : Fragment() {

    private val disposables = CompositeDisposable()
    private var presenter: MyCouponPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val couponType = arguments?.getSerializable(ARG_COUPON_TYPE) as? CouponType
        val component = CouponComponentHolder.couponComponent as CouponComponent2
        val fragmentComponent = component.FragmentComponent(this, false, CompositeDisposableHelper(), disposables, couponType)
        val layout = fragmentComponent.router.get()
        layout.setViewModel(ViewModelProvider(requireActivity()).get(CouponViewModel::class.java))
        presenter = MyCouponPresenter(
            component.couponManagerProvider.get(),
            layout,
            disposables,
            couponType,
            fragmentComponent.createCouponArgs()
        )
        // The adapter takes the presenter and view model, so it is set up after both.
        layout.setupAdapter(couponType)
        return layout
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    companion object {
        const val ARG_COUPON_TYPE = "com.torlanix.module.coupon.ui.my.coupon.type"
    }
}
