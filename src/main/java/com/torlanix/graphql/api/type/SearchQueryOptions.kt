package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * GraphQL input SearchQueryOptions: sort order and filters of a product search.
 */
data class SearchQueryOptions(
  val orderBy: OptionalInput<String?> = OptionalInput.absent(),
  val shopCategoryId: OptionalInput<Int?> = OptionalInput.absent(),
  val minPrice: OptionalInput<Double?> = OptionalInput.absent(),
  val maxPrice: OptionalInput<Double?> = OptionalInput.absent(),
  val payType: OptionalInput<List<String?>?> = OptionalInput.absent(),
  val shippingType: OptionalInput<List<String?>?> = OptionalInput.absent(),
  val scoreThreshold: OptionalInput<Double?> = OptionalInput.absent(),
  val isResearch: OptionalInput<Boolean?> = OptionalInput.absent(),
  val isPreciseSearch: OptionalInput<Boolean?> = OptionalInput.absent(),
  val locationId: OptionalInput<Int?> = OptionalInput.absent(),
  val tagFilters: OptionalInput<List<ItemTagFilter?>?> = OptionalInput.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (orderBy.defined) {
      writer.writeString("orderBy", orderBy.value)
    }

    if (shopCategoryId.defined) {
      writer.writeInt("shopCategoryId", shopCategoryId.value)
    }

    if (minPrice.defined) {
      writer.writeDouble("minPrice", minPrice.value)
    }

    if (maxPrice.defined) {
      writer.writeDouble("maxPrice", maxPrice.value)
    }

    if (payType.defined) {
      writer.writeList("payType", payType.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }

    if (shippingType.defined) {
      writer.writeList("shippingType", shippingType.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }

    if (scoreThreshold.defined) {
      writer.writeDouble("scoreThreshold", scoreThreshold.value)
    }

    if (isResearch.defined) {
      writer.writeBoolean("isResearch", isResearch.value)
    }

    if (isPreciseSearch.defined) {
      writer.writeBoolean("isPreciseSearch", isPreciseSearch.value)
    }

    if (locationId.defined) {
      writer.writeInt("locationId", locationId.value)
    }

    if (tagFilters.defined) {
      writer.writeList("tagFilters", tagFilters.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
  }
}
