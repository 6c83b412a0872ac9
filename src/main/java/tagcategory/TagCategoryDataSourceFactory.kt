/*
 * Gives Paging a fresh data source for fixed tags and the current sort on each create, and posts
 * it so observers can reach its LiveData.
 */
package tagcategory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.productcard.ProductCardEntity
import kotlinx.coroutines.CoroutineScope

class TagCategoryDataSourceFactory(val scope: CoroutineScope,
                                   val repository: TagCategoryRepository,
                                   val tags: List<String>) : DataSource.Factory<Int, ProductCardEntity>() {

    /**
     * Must be set before the first create, which reads it; each source keeps the value it had
     * then.
     */
    lateinit var sort: String
    val sourceLiveData = MutableLiveData<TagCategoryDataSource>()

    override fun create(): DataSource<Int, ProductCardEntity> {
        val source = TagCategoryDataSource(scope, repository, tags, sort)
        sourceLiveData.postValue(source)
        return source
    }
}
