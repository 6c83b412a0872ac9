/*
 * Requests article detail by id, taking the seller id from AppConfig.
 */
package app.api

import app.api.WebApiClient.webApiService
import app.cms.AppConfig

suspend fun getArticleDetail(id: Int) = webApiService.getArticleDetail(AppConfig.getSellerId(), id)
