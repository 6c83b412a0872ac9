/*
 * Provides one process-wide holder, created lazily under double-checked locking, whose untyped
 * storage holds either phone preferences or a list.
 */
package app.util2

import prefs.PhoneSharedPrefs
import java.util.ArrayList

class SharedPrefsHolder {
    companion object {
        @Volatile
        private var instance: SharedPrefsHolder? = null

        @JvmStatic
        fun getInstance(): SharedPrefsHolder {
            // The volatile field and the second check inside the lock make only one instance get
            // created and published.
            if (instance == null) {
                synchronized(SharedPrefsHolder::class.java) {
                    if (instance == null) {
                        // Mode 0 leaves storage null, so the shared instance starts empty.
                        instance = SharedPrefsHolder(0)
                    }
                }
            }
            return instance!!
        }
    }

    // holds the phone preferences, or a list when created in mode 1
    var storage: Any? = null

    constructor(phoneShareprefs: PhoneSharedPrefs) {
        storage = phoneShareprefs
    }

    constructor(mode: Int) {
        if (mode != 1) {
            return
        }
        storage = ArrayList<Any>()
    }
}
