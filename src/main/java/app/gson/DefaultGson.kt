package app.gson

import com.google.gson.GsonBuilder
import com.torlanix.data.gson.TorlaNixDateDeserializer
import com.torlanix.data.gson.TorlaNixDateSerializer
import com.torlanix.data.model.gson.TorlanixDate

/**
 * A new GsonBuilder with the app's server JSON setup for the Retrofit converters: server dates
 * ([TorlanixDate]) read and written in one format, nulls serialized.
 */
fun createDefaultGsonBuilder(): GsonBuilder = GsonBuilder()
    .registerTypeAdapter(TorlanixDate::class.java, TorlaNixDateDeserializer())
    .registerTypeAdapter(TorlanixDate::class.java, TorlaNixDateSerializer())
    .serializeNulls()
