/*
 * typeName returns the schema spelling of each scalar, which for TIMESTAMP is TimeStamp, and
 * className gives the fully qualified Kotlin type for its values.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "com.torlanix.data.bffmodel.scalar.NyBffJson"
  },
  TIMESTAMP {
    override fun typeName(): String = "TimeStamp"

    override fun className(): String = "com.torlanix.data.bffmodel.scalar.NyTimestamp"
  }
}
