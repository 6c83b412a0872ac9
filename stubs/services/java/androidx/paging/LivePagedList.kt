@file:JvmName("LivePagedListKt")

package androidx.paging

import androidx.lifecycle.LiveData

/**
 * Stand-in for paging-runtime-ktx 2.1.2's toLiveData (the ktx artifact is not served): the
 * LiveData of paged lists that this factory's data sources load with [config].
 */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
    config: PagedList.Config
): LiveData<PagedList<Value>> = LivePagedListBuilder(this, config).build()
