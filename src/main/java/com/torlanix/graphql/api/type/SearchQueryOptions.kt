/*
 * Serialises product-search sort and filter options as a GraphQL input object. Every field is
 * optional: the marshaller checks each Input's defined flag and writes only the defined ones, in
 * declaration order, so a query built with all defaults sends an empty object. Scalar lists go out
 * string by string, and tag filters are delegated to ItemTagFilter's marshaller.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * GraphQL input SearchQueryOptions: sort order and filters of a product search.
 */
data class SearchQueryOptions(
  val orderBy: Input<String?> = Input.absent(),
  val shopCategoryId: Input<Int?> = Input.absent(),
  val minPrice: Input<Double?> = Input.absent(),
  val maxPrice: Input<Double?> = Input.absent(),
  val payType: Input<List<String?>?> = Input.absent(),
  val shippingType: Input<List<String?>?> = Input.absent(),
  val scoreThreshold: Input<Double?> = Input.absent(),
  val isResearch: Input<Boolean?> = Input.absent(),
  val isPreciseSearch: Input<Boolean?> = Input.absent(),
  val locationId: Input<Int?> = Input.absent(),
  val tagFilters: Input<List<ItemTagFilter?>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (orderBy.defined) {
      writer.writeString("orderBy", orderBy.value)
    }

    if (shopCategoryId.defined) {
      writer.writeInt("shopCategoryId", shopCategoryId.value)
    }

    // minPrice and maxPrice are written independently, and nothing here compares one with the
    // other.
    if (minPrice.defined) {
      writer.writeDouble("minPrice", minPrice.value)
    }

    if (maxPrice.defined) {
      writer.writeDouble("maxPrice", maxPrice.value)
    }

    if (payType.defined) {
      // For a defined list, e.g. payType = ["A", null], each entry is written in order, the null
      // included. A defined null list gives writeList a null ListWriter.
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
      // Each tag filter writes itself as a nested object, and a null entry becomes a null object.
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
