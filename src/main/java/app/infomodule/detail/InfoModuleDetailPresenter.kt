/*
 * Holds the repository and the nullable view that FetchInfoModuleDataCoroutine reads; that loader
 * skips every view call while view is null.
 */
package app.infomodule.detail

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class InfoModuleDetailPresenter(
    val repo: InfoModuleRepository
) {

    private val job: Job = Job()
    private var dispatcher: CoroutineDispatcher = Dispatchers.Main

    var scope: CoroutineScope? = null
    var view: InfoModuleDetailView? = null
}
