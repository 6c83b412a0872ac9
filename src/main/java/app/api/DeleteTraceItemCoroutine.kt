/*
 * Forwards a trace-item delete, by id and item id, to the shared web API service.
 */
package app.api

import app.api.WebApiClient.webApiService

suspend fun deleteTraceItem(id: Int, itemId: Int) = webApiService.deleteTraceItem(id, itemId)
