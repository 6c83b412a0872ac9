/*
 * Requests a seller's album list, bounded by an offset and a limit.
 */
package app.api

import app.api.WebApiClient.webApiService

suspend fun getAlbumList(sellerId: Int, offset: Int, limit: Int) = webApiService.getAlbumList(sellerId, offset, limit)
