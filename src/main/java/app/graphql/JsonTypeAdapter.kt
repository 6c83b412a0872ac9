package app.graphql

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.torlanix.data.bffmodel.scalar.NyBffJson

/**
 * Apollo adapter for the schema's JSON scalar: keeps the parsed JSON value (map, list or plain
 * value) in a [NyBffJson].
 */
class JsonTypeAdapter : CustomTypeAdapter<NyBffJson> {

    override fun decode(value: CustomTypeValue<*>): NyBffJson = NyBffJson(value.value)

    override fun encode(value: NyBffJson): CustomTypeValue<*> =
        value.raw?.let { CustomTypeValue.fromRawValue(it) } ?: CustomTypeValue.GraphQLNull
}
