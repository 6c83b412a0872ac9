package preference

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept as JSON in a string preference: reads parse the stored JSON as [type] with
 * Gson, writes store the value's JSON through [source].
 */
class GsonPreferenceDelegate<T>(
    private val source: ReadWriteProperty<Any, String>,
    private val type: Type
) : ReadWriteProperty<Any, T> {

    private val gson = Gson()

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        gson.fromJson(source.getValue(thisRef, property), type)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        source.setValue(thisRef, property, gson.toJson(value))
    }
}
