/*
 * Converts raw GraphQL response data into the app's page and search models, for use as Rx map
 * steps. The two shared instances differ only in mode: cmsPageMapper yields
 * CmsPageRepository.DataWrapper and searchResultMapper yields SearchProductResultWrapper. Missing
 * parts of a response fall back to empty lists, zeros, empty strings or -1 for next instead of
 * failing. Passing data of the other mode's type throws ClassCastException.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.cms.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import app.cmsmodule.CmsModuleItemFactory
import app.cms.SoldOutActionType
import time.DateTime
import app.productcard.ProductCardEntity
import app.productattribute.ProductCardAttribute
import app.util2.StringUtils
import app.paging.PagingOutput
import search.model.SearchProductResultWrapper
import app.itemtag.GroupItem
import app.itemtag.ItemGroup
import app.itemtag.ProductTagsGroups
import io.reactivex.functions.Function
import java.math.BigDecimal

// mode 0 maps a CMS page response, any other value maps a keyword search response
class ResponseMapper(private val mode: Int) : Function<Any, Any?> {
    /**
     * Each instance holds only its mode, so one of each is shared by every stream.
     */
    companion object {
        val cmsPageMapper = ResponseMapper(0)
        val searchResultMapper = ResponseMapper(1)
    }

    override fun apply(response: Any): Any? {
        when(mode){
            0 -> {
                val cmsResponse = (response as GetCmsPageOnlyCenterQuery.Data)
                // Null entries and entries without a cmsModule fragment are skipped, and so are
                // null results from the factory. A response with no center data gives an empty
                // list.
                val modules = cmsResponse.cmsTheme?.center?.data?.mapNotNull {
                    val cmsModule = it?.fragments?.cmsModule
                    cmsModule?.let { module -> CmsModuleItemFactory.create(module) }
                } ?: emptyList()
                val imageRoutePath = cmsResponse.cmsTheme?.imageRoutePath
                // -1 is used when the response carries no next value.
                val nextIndex: Int = cmsResponse.cmsTheme?.center?.paging?.fragments?.paging?.next ?: -1
                val pageTitle = cmsResponse.cmsTheme?.pageMetaData?.pageContent?.pageTitle
                val pageDesc = cmsResponse.cmsTheme?.pageMetaData?.pageContent?.pageDesc
                // pageTitle and pageDesc are null when the page metadata is absent; topMessageData
                // keeps its default of null.
                return (CmsPageRepository.DataWrapper(
                        moduleResponses = modules,
                        imageRoutePath = imageRoutePath,
                        nextIndex = nextIndex,
                        pageTitle = pageTitle,
                        pageDesc = pageDesc
                ))
            }
            else -> {
                val data = (response as Android_searchProductByKeywordQuery.Data).search?.product?.fragments?.searchResultResponse
                val products = data?.salePageList?.map{
                    // Every card gets the same edge, built from 1.0, turned into a string and then
                    // parsed back through StringUtils.toCmsProductCardEdge.
                    val cmsEdge = CmsProductCardEdge(1.0)
                    // lock and name are both set to true, so the favourite and cart buttons are
                    // shown on every card.
                    val attribute = ProductCardAttribute(
                        lock = true,
                        name = true,
                        salePageConfig = cmsEdge.toString()
                    )
                    // Picture URLs get an https: prefix, so a scheme-relative address such as
                    // //host/a.jpg becomes absolute. A missing id, title or price falls back to 0,
                    // an empty string or zero, and a missing sellingStartDateTime falls back to
                    // DateTime(0L). isComingSoon is always true.
                    ProductCardEntity(
                        salePageId = it.fragments.salePageFromSearch.salePageId ?: 0,
                        title = it.fragments.salePageFromSearch.title ?: "",
                        multiplePicUrls = it.fragments.salePageFromSearch.picList?.map { url-> "https:$url" } ?: emptyList(),
                        singlePicUrl = "https:${it.fragments.salePageFromSearch.picUrl}",
                        price = it.fragments.salePageFromSearch.price?.toBigDecimal() ?: BigDecimal.ZERO,
                        suggestPrice = it.fragments.salePageFromSearch.suggestPrice?.toBigDecimal() ?: BigDecimal.ZERO,
                        isSoldOut = it.fragments.salePageFromSearch.isSoldOut ?: false,
                        isComingSoon = true,
                        isFavButtonVisible = attribute.lock,
                        isShoppingCartButtonVisible = attribute.name,
                        sellingStartDateTime = it.fragments.salePageFromSearch.sellingStartDateTime ?: DateTime(0L),
                        cmsEdge = StringUtils.toCmsProductCardEdge(attribute.salePageConfig),
                        soldOutActionType = SoldOutActionType.from(it.fragments.salePageFromSearch.soldOutActionType)
                    )
                } ?: emptyList()
                // Without paging data, length and totalLength are 0 and next is -1.
                val paging = PagingOutput(
                    length = data?.paging?.fragments?.paging?.length ?: 0,
                    totalLength = data?.paging?.fragments?.paging?.totalLength ?: 0,
                    next = data?.paging?.fragments?.paging?.next ?: -1
                )
                // The price range fragment, which may be null, is passed straight to
                // SearchPriceRange.
                val priceRange = SearchPriceRange(data?.priceRange?.fragments?.priceRangeFromSearch)
                // Each tag group keeps its display name, id and show-more flag, and each of its
                // keys becomes a GroupItem. When tag data is missing, the result has no groups and
                // areMoreGroups is false.
                val tags = ProductTagsGroups(
                    areMoreGroups = data?.tags?.fragments?.productTag?.isGroupShowMore ?: false,
                    groups = data?.tags?.fragments?.productTag?.groups?.map { group ->
                        ItemGroup(
                            groupDisplayName = group.groupDisplayName,
                            groupId = group.groupId,
                            areMoreTags = group.isKeyShowMore,
                            tags = group.keys.map {
                                GroupItem(
                                    displayName = it.keyDisplayName,
                                    tagId = it.keyId
                                )
                            }
                        )
                    } ?: emptyList()
                )
                // provider falls back to an empty string when it is absent.
                return SearchProductResultWrapper(
                    salePageList = products,
                    paging = paging,
                    priceRange = priceRange,
                    provider = data?.provider ?: "",
                    tags = tags
                )
            }
        }
    }
}
