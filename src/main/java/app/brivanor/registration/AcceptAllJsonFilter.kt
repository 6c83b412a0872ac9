/*
 * A JSON element predicate that returns true for every element.
 */
package app.brivanor.registration

import com.google.gson.JsonElement

object AcceptAllJsonFilter : (JsonElement) -> Boolean {
    override fun invoke(p1: JsonElement): Boolean = true
}
