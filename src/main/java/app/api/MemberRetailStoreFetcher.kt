/*
 * Returns the member-selected retail store for a store id from WebApiClient.webApiService.
 */
package app.api

class MemberRetailStoreFetcher {

    suspend fun fetch(storeId:Int) = WebApiClient.webApiService.getMemberSelectedRetailStore(storeId)
}
