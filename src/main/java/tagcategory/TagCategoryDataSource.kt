/*
 * Pages product cards for fixed tags and a sort order from the repository into the Paging library.
 * The first load also posts the tag list and stores the card attributes that every later mapped
 * card reads; before that, cards use the defaults. loading is raised only for the first page, and
 * error is posted by either load.
 */
package tagcategory

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import app.productcard.ProductCardEntity
import app.util2.parseEdgeRatio
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.graphql.api.Android_nununiDataQuery
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TagCategoryDataSource(private val scope: CoroutineScope,
                            private val repository: TagCategoryRepository,
                            private val tags: List<String>,
                            private val sort: String): PositionalDataSource<ProductCardEntity>() {

    /**
     * Set only by the first load; while null, mapped cards show both buttons and fall back to
     * CmsProductCardEdge(1.0).
     */
    var productCardAttribute: Android_nununiDataQuery.ProductCardAttribute? = null

    var tagsLiveData: MutableLiveData<List<Android_nununiDataQuery.Tag>> = MutableLiveData(emptyList())
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    var error: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ProductCardEntity>) {
        // postValue works from any thread; the finally block clears the flag whether or not the
        // request succeeds.
        loading.postValue(true)

        scope.launch {

            var productInfo: Android_nununiDataQuery.ProductInfo? = null

            try {
                val result = repository.loadTagCategory(tags, sort, params.requestedStartPosition, params.pageSize)

                // A null result posts null rather than an empty list, because the safe-call chain
                // ends in null.
                tagsLiveData.postValue(result?.nununiInfo?.tags?.filterNotNull())
                productInfo = result?.nununiInfo?.productInfo
                productCardAttribute = result?.shopCategory?.productCardAttribute

            } catch (e: Exception) {
                // productInfo then stays null, so the code after the try still delivers an empty
                // page at the requested position.
                error.postValue(true)
            } finally {
                loading.postValue(false)
            }

            val data = mapProducts(productInfo)
            // Position is where the page was requested; no total count is reported, so an empty
            // page ends the list.
            val position = params.requestedStartPosition

            callback.onResult(data, position)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ProductCardEntity>) {

        scope.launch {

            try {
                val result =
                    repository.loadTagCategory(tags, sort, params.startPosition, params.loadSize)

                val productInfo = result?.nununiInfo?.productInfo

                // On failure only error is posted; onResult is not reached and loading is left
                // unchanged.
                callback.onResult(mapProducts(productInfo))

            } catch (e: Exception) {
                error.postValue(true)
            }
        }
    }

    private fun mapProducts(productInfo: Android_nununiDataQuery.ProductInfo?): List<ProductCardEntity> {
        // Null entries are dropped, and missing fields fall back to 0, empty text, zero prices and
        // false flags. A null productInfo or list gives an empty list.
        return productInfo?.productList?.filterNotNull()?.map {
            ProductCardEntity(
                    salePageId = it.id ?: 0,
                    title = it.title ?: "",
                    multiplePicUrls = emptyList(),
                    singlePicUrl = it.imageSrc ?: "",
                    price = it.price?.let { BigDecimal(it.toString())} ?: BigDecimal.ZERO,
                    suggestPrice = it.suggestPrice?.let { BigDecimal(it.toString())} ?: BigDecimal.ZERO,
                    isSoldOut = it.isSoldOut ?: false,
                    isComingSoon = it.isComingSoon ?: false,
                    isFavButtonVisible = productCardAttribute?.isFavButtonVisible ?: true,
                    isShoppingCartButtonVisible = productCardAttribute?.isShoppingCartButtonVisible ?: true,
                    cmsEdge = productCardAttribute?.imgRatio?.parseEdgeRatio() ?: CmsProductCardEdge(1.0)
            )
        } ?: listOf()
    }
}
