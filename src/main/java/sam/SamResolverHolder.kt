/*
 * Keeps the resolvers it is given and a cache, keyed by e_2 with o0_2 values, that the storage
 * manager creates.
 */
package sam

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.types.o0_2
import storage.Cache
import storage.StorageManager

class SamResolverHolder(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamResolver {

    private val samResolvers: Iterable<Any> = samWithReceiverResolvers

    private val cache: Cache<e_2, o0_2> = storageManager.createCache()
}
