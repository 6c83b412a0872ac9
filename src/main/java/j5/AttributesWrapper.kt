package j5

/**
 * The value of a GraphQL JSON field as Apollo reads it: a map, a list or a plain value.
 */
typealias AttributesWrapper = Any
