package com.torlanix.base.views.appcompat

import android.app.ProgressDialog
import io.reactivex.disposables.Disposable
import rx.CompositeDisposableHelper

/**
 * Action bar fragment that makes server calls: holds their subscriptions, disposed when the view
 * goes away, and shows a blocking progress dialog while a call runs.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {

    private val disposableHelper = CompositeDisposableHelper()

    /** The subscriptions of this fragment's server calls, cleared when its view goes away. */
    val mCompositeDisposableHelper: CompositeDisposableHelper
        get() = disposableHelper

    /** The same helper as [mCompositeDisposableHelper]. */
    val disposables: CompositeDisposableHelper
        get() = disposableHelper
    private var progressDialog: ProgressDialog? = null

    fun addDisposable(disposable: Disposable) {
        disposableHelper.add(disposable)
    }

    /** Reports this screen's view to analytics under [screenName]. */
    fun setGaScreenName(screenName: String) {
        sendGaScreenName(screenName)
    }

    open fun showProgress() {
        val context = activity ?: return
        val dialog = progressDialog ?: ProgressDialog(context).also {
            it.isIndeterminate = true
            it.setCancelable(false)
            progressDialog = it
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    open fun hideProgress() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        disposableHelper.clear()
        hideProgress()
        progressDialog = null
        super.onDestroyView()
    }
}
