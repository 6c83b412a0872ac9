/*
 * A Component that exposes a javax.inject Provider, which may be null.
 */
package storage

import component.Component
import javax.inject.Provider

interface StorageProvider : Component {

    fun getProvider(): Provider<*>?
}
