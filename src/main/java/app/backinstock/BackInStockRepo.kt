/*
 * Wraps the back-in-stock and notification-settings GraphQL queries and mutations as suspend
 * functions, each running its request on Dispatchers.IO. Every request passes
 * AppConfig.getShopId() alongside the caller's ids. Each function turns a missing part of the
 * response into a fixed default: an empty list, 0, an empty string or null. No state is kept
 * between calls. The five-argument subscribeBackInStock sends two mutations in sequence, because
 * withContext suspends until each one finishes.
 */
package app.backinstock

import app.api.GraphQLMutationCoroutine
import app.api.GraphQLQueryCoroutine
import app.cms.AppConfig
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_getBackInStockCountQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockListQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.backinstock.Android_subscribeBackInStockMutation
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackInStockRepo {

	/**
	 * Returns the subscribed SKUs for one sale page. A null anywhere along data, backInStock,
	 * subscribedSku or skuList gives an empty list.
	 */
	suspend fun getBackInStockSubscribedBySalePageId(shopId: String, salePageId: String): List<Android_getBackInStockQuery.SkuList> {
		val productListApplied =
			withContext(Dispatchers.IO, GraphQLQueryCoroutine(Android_getBackInStockQuery(AppConfig.getShopId(), shopId, salePageId), null))?.data?.backInStock?.subscribedSku?.skuList
		return productListApplied ?: listOf()
	}

	/** The member's back-in-stock subscriptions in the shop; none when the answer lacks them. */
	suspend fun getBackInStockList(shopId: Int, memberCode: String): List<Android_getBackInStockListQuery.SubscribedList> {
		val subscribedList =
			withContext(Dispatchers.IO, GraphQLQueryCoroutine(Android_getBackInStockListQuery(shopId, memberCode), null)).data?.backInStock?.subscribedList
		// filterNotNull removes null entries, so callers get a list with no null elements.
		return subscribedList?.filterNotNull() ?: listOf()
	}

	/**
	 * A missing count returns 0, so callers cannot tell it apart from a real zero.
	 */
	suspend fun getBackInStockSubscribedCount(shopId: String): Int {
		val totalSubscribedCount =
			withContext(Dispatchers.IO, GraphQLQueryCoroutine(Android_getBackInStockCountQuery(AppConfig.getShopId(), shopId), null))?.data?.backInStock?.totalSubscribedCount
		return totalSubscribedCount ?: 0
	}

	/**
	 * memberCode may be null and is sent as it is. Returns the server's message, or "" when the
	 * response has none.
	 */
	suspend fun deleteBackInStock(memberCode: String?, shopId: String, salePageId: String): String {
		val deleteBackInStockMessage =
			withContext(Dispatchers.IO, GraphQLMutationCoroutine(Android_backInStockListCancelMutation(AppConfig.getShopId(), shopId, salePageId, memberCode), null))?.data?.deleteBackInStock?.message
		return deleteBackInStockMessage ?: ""
	}

	/**
	 * Returns null when the response has no notifySettings.
	 */
	suspend fun getNotifySettings(memberCode: String?): Android_notifySettingsQuery.NotifySettings? {
		return withContext(Dispatchers.IO, GraphQLQueryCoroutine(Android_notifySettingsQuery(AppConfig.getShopId(), memberCode), null))?.data?.notifySettings
	}

	suspend fun subscribeBackInStock(
		memberCode: String,
		shopId: String,
		salePageId: String,
		guid: String,
		notificationInput: NotificationInput
	): String {
		// Update the device's notification settings first; its result is not used
		withContext(Dispatchers.IO, GraphQLMutationCoroutine(Android_switchNotifySettingsMutation(AppConfig.getShopId(), guid, notificationInput), null))

		// This request starts only after the settings mutation returns. If that first call throws,
		// no subscription is sent.
		val message =
			withContext(Dispatchers.IO, GraphQLMutationCoroutine(Android_subscribeBackInStockMutation(AppConfig.getShopId(), shopId, salePageId, memberCode), null))?.data?.subscribeBackInStock?.message

		// A missing message becomes "". SubscribeBackInStockLambda treats that as a failure,
		// because it only accepts "success".
		return message ?: ""
	}

	/** Saves the device's notification settings; the server's answer is not used. */
	suspend fun updateNotifySettings(guid: String, notificationInput: NotificationInput) {
		withContext(Dispatchers.IO, GraphQLMutationCoroutine(Android_switchNotifySettingsMutation(AppConfig.getShopId(), guid, notificationInput), null))
	}

	/**
	 * Subscribes the member to the SKU's back-in-stock alert ([subscribe] true) or cancels it
	 * (false), without touching the notification settings. Without both ids nothing is sent and
	 * the empty answer is returned.
	 */
	suspend fun subscribeBackInStock(memberCode: String, salePageId: String?, skuId: String?, subscribe: Boolean): String {
		if (salePageId == null || skuId == null) return ""
		// The cancel path returns deleteBackInStock's message unchanged, including "" when there
		// is none.
		if (!subscribe) return deleteBackInStock(memberCode, salePageId, skuId)
		val message =
			withContext(Dispatchers.IO, GraphQLMutationCoroutine(Android_subscribeBackInStockMutation(AppConfig.getShopId(), salePageId, skuId, memberCode), null))?.data?.subscribeBackInStock?.message
		return message ?: ""
	}
}
