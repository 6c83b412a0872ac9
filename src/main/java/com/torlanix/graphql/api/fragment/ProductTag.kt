/*
 * Converts the tag-filter data of a response between Apollo's response reader and writer and three
 * nested data classes: an ItemTag holding a list of groups, each group holding a list of keys.
 * Reading descends level by level: ProductTag.invoke reads each group through Group.invoke, and
 * Group.invoke reads each key through Key.invoke. Writing mirrors this, with each level passing
 * its list items to the child's marshaller. Each class has its own private RESPONSE_FIELDS, and
 * its positions must match the indices used in that class's invoke and marshaller. At the top
 * level every field except __typename is nullable, while Group and Key require every field and
 * enforce it with !!.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment ProductTag: the tag groups a product list can be filtered by.
 */
data class ProductTag(
    val __typename: String = "ItemTag",
    val isGroupShowMore: Boolean?,
    val groups: List<Group>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@ProductTag.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this@ProductTag.isGroupShowMore)
        // A null groups list is passed through as null. Each group is written as an object by its
        // own marshaller, so Group and Key do the nested writing.
        writer.writeList(RESPONSE_FIELDS[2], this@ProductTag.groups) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    companion object {
        /**
         * Query text for this fragment. Its selections, down to the keys, must stay in step with
         * the RESPONSE_FIELDS tables and readers of all three classes.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment ProductTag on ItemTag {
              __typename
              isGroupShowMore
              groups {
                __typename
                groupDisplayName
                groupId
                isKeyShowMore
                keys {
                  __typename
                  keyDisplayName
                  keyId
                }
              }
            }
            """.trimIndent()

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("isGroupShowMore", "isGroupShowMore", null, true, null),
            ResponseField.forList("groups", "groups", null, true, null)
        )

        /**
         * groups may be null as a whole. The `map { it!! }` step turns List<Group?> into
         * List<Group> and throws NullPointerException on any null element, so a list like [group,
         * null] fails the whole read instead of dropping the entry.
         */
        operator fun invoke(reader: ResponseReader): ProductTag {
            return ProductTag(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isGroupShowMore = reader.readBoolean(RESPONSE_FIELDS[1]),
                groups = reader.readList<Group>(RESPONSE_FIELDS[2]) { item ->
                    item.readObject<Group> { Group.invoke(it) }
                }?.map { it!! }
            )
        }

        fun Mapper(): ResponseFieldMapper<ProductTag> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * A tag group and its keys.
     */
    data class Group(
        val __typename: String = "ItemTagGroup",
        val groupDisplayName: String,
        val groupId: String,
        val isKeyShowMore: Boolean,
        val keys: List<Key>
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS order, and writes the keys list item by item
         * through Key.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Group.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Group.groupDisplayName)
            writer.writeString(RESPONSE_FIELDS[2], this@Group.groupId)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@Group.isKeyShowMore)
            writer.writeList(RESPONSE_FIELDS[4], this@Group.keys) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * Unlike the outer table, every entry here is declared non-nullable, matching the
             * non-null constructor parameters.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupDisplayName", "groupDisplayName", null, false, null),
                ResponseField.forString("groupId", "groupId", null, false, null),
                ResponseField.forBoolean("isKeyShowMore", "isKeyShowMore", null, false, null),
                ResponseField.forList("keys", "keys", null, false, null)
            )

            /**
             * Each read is forced with !!, so a missing name, id, flag or keys list throws. An
             * empty keys list is accepted and yields an empty list, but a null key inside the list
             * throws.
             */
            operator fun invoke(reader: ResponseReader): Group {
                return Group(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    groupDisplayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    groupId = reader.readString(RESPONSE_FIELDS[2])!!,
                    isKeyShowMore = reader.readBoolean(RESPONSE_FIELDS[3])!!,
                    keys = reader.readList<Key>(RESPONSE_FIELDS[4]) { item ->
                        item.readObject<Key> { Key.invoke(it) }
                    }!!.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<Group> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One tag of a group.
     */
    data class Key(
        val __typename: String = "ItemTagKey",
        val keyDisplayName: String,
        val keyId: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Key.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Key.keyDisplayName)
            writer.writeString(RESPONSE_FIELDS[2], this@Key.keyId)
        }

        companion object {
            /**
             * All three fields are required, and invoke forces each one with !!, so it throws when
             * any of them is missing.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("keyDisplayName", "keyDisplayName", null, false, null),
                ResponseField.forString("keyId", "keyId", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Key {
                return Key(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    keyDisplayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    keyId = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Key> = ResponseFieldMapper { invoke(it) }
        }
    }
}
