package app.backinstock

import com.apollographql.apollo.api.Input

/**
 * Builds an Apollo [Input] the way its internal constructor does: [defined] false gives an absent
 * value, true sends [value] explicitly, even when it is null.
 */
fun <V> optionalInput(value: V?, defined: Boolean): Input<V?> =
    if (defined) Input.fromNullable(value) else Input.absent()
