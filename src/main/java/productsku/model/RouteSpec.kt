/*
 * Declares a contract that exposes a string key, a route interceptor key type and a list of string
 * values.
 */
package productsku.model

import routing.RouteInterceptorKey

interface RouteSpec {
    fun getKey(): String
    fun getPropertyType(): RouteInterceptorKey<*>
    fun getValues(): List<String>
}
