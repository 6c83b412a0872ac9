package j5

/**
 * The value of a GraphQL JSON field as Apollo reads it: the schema's JSON scalar, holding the
 * parsed map, list or plain value as its raw value.
 */
typealias AttributesWrapper = com.torlanix.data.bffmodel.scalar.NyBffJson
