/*
 * Base for route determiners whose target is a string, fixing their target class to String.
 */
package com.torlanix.nineyirouter.service

import kotlin.reflect.KClass
import determiner.RouteDeterminer

abstract class UrlDeterminer : RouteDeterminer<String>() {

    override fun targetClass(): KClass<*> = String::class

}
