/*
 * Apollo field mapper that turns a response reader into an ImageList, leaving all field parsing to
 * ImageList.invoke; it holds no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ImageListMapper : ResponseFieldMapper<Android_salePageQuery.ImageList> {

    override fun map(responseReader: ResponseReader): Android_salePageQuery.ImageList {
        return Android_salePageQuery.ImageList.invoke(responseReader)
    }
}
