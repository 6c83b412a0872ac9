/*
 * Runs the detail GraphQL query on the IO dispatcher and maps the answer into the container state
 * the detail screen shows. getIxroRixDetail filters by a known primary id and maps the work, the
 * first board's works and the products. getStaffPrimaryId sends the same query with an empty
 * filter and a false flag, and reads back only the work's primary id. Mapped results are also kept
 * in the three fields, and each call overwrites them.
 */
package app.talrebex

import app.api.GraphQLCdnQueryCoroutine
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixDetailQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import app.cms.AppConfig
import app.cms.SoldOutActionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.StaffBoardWorkInfo
import app.productcard.ProductCardEntity
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import java.math.BigDecimal

class IxroRixDetailRepo {
    /**
     * Assigned only when a response has a work, so after a response without one it keeps the work
     * from an earlier call, and that value is returned.
     */
    var workInfo: StaffBoardWorkInfo? = null
    var relatedWorks: List<CmsIxroRixItem> = listOf()
    var productItems: List<ProductCardEntity> = listOf()

    suspend fun getIxroRixDetail(
        label: String,
        primaryId: String
    ): IxroRixDetailContainerState {
        // Builds the query from the shop id, two paging inputs (the second limited to 6), a
        // single-value primaryId filter, the label and a true flag. The untyped result is cast to
        // a nullable Response, and a null response or null data returns an empty state.
        val apiResponse = withContext(
            Dispatchers.IO,
            GraphQLCdnQueryCoroutine(
                Android_getIxroRixDetailQuery(
                    AppConfig.getShopId(),
                    Input.optional(PagingInput(Input.absent(), 0)),
                    Input.optional(PagingInput(Input.optional(6), 0)),
                    Input.optional(listOf(WorkFilterInput("primaryId", listOf(primaryId), WorkFilterType.SINGLE))),
                    label,
                    true
                ),
                null
            )) as Response<*>?

        val apiData = apiResponse?.data as Android_getIxroRixDetailQuery.Data?
            ?: return IxroRixDetailContainerState()

        val work = apiData.work
        if (work != null) {
            val title = work.primaryTitle ?: ""
            val intro = work.secondaryTitle ?: ""
            val introContent = work.information ?: ""
            val workImage = work.resizedMainImages?.origin ?: ""

            workInfo = StaffBoardWorkInfo(title, intro, introContent, workImage)
        }

        // Only the first board is read. Null works are dropped, missing ids become empty strings,
        // the three middle fields stay empty, and the m image is used. A missing board or works
        // list gives an empty list.
        relatedWorks = apiData.boardModule?.boardContent?.boards
            ?.firstOrNull()
            ?.workContent
            ?.works?.filterNotNull().orEmpty().map {
                CmsIxroRixItem(
                    it.workId ?: "",
                    it.primaryId ?: "",
                    "",
                    "",
                    "",
                    it.resizedMainImages?.m ?: ""
                )
            }

        // Products whose info has no skuId are dropped. Prices go into BigDecimal through their
        // string form, so a value printing as 19.9 becomes exactly 19.9; a missing price or
        // suggested price becomes zero. A null product list gives an empty list.
        productItems = apiData.work?.products?.filterNotNull()
            ?.filter { it.info?.skuId != null }
            ?.map { product ->
                val info = product.info

                ProductCardEntity(
                    salePageId = info?.salePageId ?: 0,
                    title = info?.name ?: "",
                    multiplePicUrls = listOf(info?.imageUrl ?: ""),
                    singlePicUrl = info?.imageUrl ?: "",
                    price = info?.price?.let { BigDecimal(it.toString()) }
                        ?: BigDecimal.ZERO,
                    suggestPrice = info?.suggestPrice
                        ?.let { BigDecimal(it.toString()) }
                        ?: BigDecimal.ZERO,
                    isSoldOut = info?.isSoldOut ?: false,
                    isComingSoon = info?.isComingSoon ?: false,
                    isFavButtonVisible = true,
                    isShoppingCartButtonVisible = true,
                    skuTitle = info?.skuTitle ?: "",
                    skuText = info?.skuText ?: "",
                    brandName = info?.labelName ?: "",
                    soldOutActionType = SoldOutActionType.from(info?.soldOutActionType)
                )
            }.orEmpty()

        return IxroRixDetailContainerState(workInfo, productItems, relatedWorks)
    }

    suspend fun getStaffPrimaryId(workId: String): String {
        val apiResponse = withContext(
            Dispatchers.IO, GraphQLCdnQueryCoroutine(
                Android_getIxroRixDetailQuery(
                    AppConfig.getShopId(),
                    Input.optional(PagingInput(Input.absent(), 0)),
                    Input.optional(PagingInput(Input.optional(6), 0)),
                    Input.optional(emptyList<WorkFilterInput>()),
                    workId,
                    false
                ),
                null
            )
        ) as Response<*>?

        val apiData =
            apiResponse?.data as Android_getIxroRixDetailQuery.Data?
                ?: return ""
        // Blank when the response, data, work or primary id is missing, and the fetch task then
        // publishes an empty state.
        return apiData.work?.primaryId ?: ""
    }
}
