package com.torlanix.cms

import cms.ModuleLoader

/**
 * The CMS context of the app: the CMS settings that the welcome page loads (theme colours and
 * global styles), merged into one map. NyApp creates it; the first one made is the shared one.
 */
class CmsContext : ModuleLoader {

    /** The merged CMS settings, by key; a later config replaces an earlier value of the same key. */
    val configs: MutableMap<String, Any> = LinkedHashMap()

    init {
        synchronized(CmsContext::class.java) {
            if (instance == null) {
                instance = this
            }
        }
    }

    fun addConfig(config: Map<String, Any>) {
        synchronized(configs) {
            configs.putAll(config)
        }
    }

    companion object {
        @Volatile
        private var instance: CmsContext? = null

        @JvmStatic
        fun getInstance(): CmsContext = instance ?: synchronized(CmsContext::class.java) {
            instance ?: CmsContext()
        }
    }
}
