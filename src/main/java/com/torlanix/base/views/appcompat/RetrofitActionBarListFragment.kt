package com.torlanix.base.views.appcompat

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.ListFragment
import io.reactivex.disposables.Disposable
import rx.CompositeDisposableHelper

/**
 * List screen that makes server calls, the list counterpart of [RetrofitActionBarFragment]: it
 * titles its host's action bar and holds its calls' subscriptions, disposed when the view goes
 * away.
 */
open class RetrofitActionBarListFragment : ListFragment() {

    /** The subscriptions of this fragment's server calls, cleared when its view goes away. */
    @JvmField
    val disposables = CompositeDisposableHelper()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun setActionBarTitle(@StringRes titleRes: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(titleRes)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
