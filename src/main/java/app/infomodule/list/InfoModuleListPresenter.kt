/*
 * Loads one page of info modules through the repo and pushes the result into the attached view.
 * Each fetch is a coroutine on the main dispatcher tied to the shared job. A load-more page is
 * appended to the view's list. A first page either replaces the list or, if it is empty, hides the
 * recycler behind the empty view. Any thrown error ends in a non-cancelable alert showing its
 * message.
 */
package app.infomodule.list

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.infomodule.model.InfoModule
import app.locale.R_string_common
import app.log.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InfoModuleListPresenter(mRepo: InfoModuleListRepo) {

    private val job = Job()
    /**
     * Null while detached; every view update goes through view?.run, so a result that arrives with
     * no view attached is dropped.
     */
    var view: InfoModuleListView? = null
    private val repo = mRepo
    /**
     * Main, so the view updates that follow the suspending repo call run on the UI thread.
     */
    private var dispatcher: CoroutineDispatcher = Dispatchers.Main

    /** The scope the fetches run in; cancelling it stops every fetch of this presenter. */
    val scope: CoroutineScope
        get() = CoroutineScope(dispatcher + job)

    fun fetchListData(currentPage: Int, infoModuleType: String, isLoadMore: Boolean) {
        CoroutineScope(this.dispatcher + this.job).launch {
            val isDebug = false
            try {
                val data: List<InfoModule> = repo.getList2(currentPage, infoModuleType)

                // A load-more page is appended in place to the view's existing list, and the empty
                // and recycler visibility are left as they were.
                if (isLoadMore) {
                    view?.run {
                        (infoModules as MutableList).addAll(data)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Only a first page can switch to the empty view; an empty load-more page
                    // appends nothing and changes no visibility.
                    if (data.isEmpty()) {
                        view?.run {
                            emptyView.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        }
                    } else {
                        view?.run {
                            emptyView.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE

                            infoModules = data
                            adapter.items = data
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            } catch (throwable: Throwable) {
                if (isDebug) {
                    Logger.logException(throwable)
                }
                // The dialog needs the view's context, so with no view attached the error is not
                // shown anywhere.
                view?.run {
                    AlertDialog
                        .Builder(context)
                        .setMessage(throwable.message)
                        .setPositiveButton(context.getString(R_string_common.ok), null)
                        .setCancelable(false)
                        .show()
                }
            }
        }
    }
}
