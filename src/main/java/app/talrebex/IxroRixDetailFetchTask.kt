/*
 * Loads one work's detail into the view model. It sets isLoading for the whole fetch and clears it
 * in the finally block, even when the repository throws.
 */
package app.talrebex

class IxroRixDetailFetchTask(
    val viewModel: IxroRixDetailViewModel,
    val primaryId: String,
    val workId: String
) {
    suspend fun doInBackground() {
        try {
            viewModel.isLoading.value = true
            // A blank primaryId is first looked up from the work id; if that also comes back
            // blank, an empty state is published.
            val result = if (primaryId.isBlank()) {
                val primaryWorkId = viewModel.repo.getStaffPrimaryId(workId)
                if (primaryWorkId.isBlank()) {
                    IxroRixDetailContainerState()
                } else {
                    viewModel.repo.getIxroRixDetail(workId, primaryWorkId)
                }
            } else {
                viewModel.repo.getIxroRixDetail(workId, primaryId)
            }

            viewModel.ixroRixDetail.value = result
        } catch (e: Exception) {
            // a failed fetch keeps the previously shown detail
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
