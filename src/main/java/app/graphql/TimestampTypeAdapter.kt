package app.graphql

import time.DateTime
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Apollo adapter for the schema's TimeStamp scalar: epoch milliseconds (a number or numeric
 * text) or ISO-8601 text become a [NyTimestamp], as the [DateTime] that the operations read;
 * encoding writes the epoch milliseconds.
 */
class TimestampTypeAdapter : CustomTypeAdapter<NyTimestamp> {

    override fun decode(value: CustomTypeValue<*>): NyTimestamp {
        val raw = value.value
        if (raw is Number) {
            return DateTime(raw.toLong())
        }
        val text = raw.toString()
        text.toLongOrNull()?.let { return DateTime(it) }
        for (pattern in ISO_PATTERNS) {
            try {
                val date = SimpleDateFormat(pattern, Locale.US).parse(text)
                if (date != null) {
                    return DateTime(date.time)
                }
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        throw IllegalArgumentException("Unparsable TimeStamp: $text")
    }

    override fun encode(value: NyTimestamp): CustomTypeValue<*> =
        CustomTypeValue.GraphQLNumber(value.timeLong)

    private companion object {
        val ISO_PATTERNS = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss"
        )
    }
}
