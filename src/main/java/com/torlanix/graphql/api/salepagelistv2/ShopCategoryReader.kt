/*
 * Stateless function object that parses a ShopCategory by forwarding the ResponseReader to
 * ShopCategory.invoke, usable wherever a reader lambda fits.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.ShopCategory
import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategoryReader : (ResponseReader) -> ShopCategory {
  override fun invoke(reader: ResponseReader): ShopCategory = ShopCategory.invoke(reader)
}
