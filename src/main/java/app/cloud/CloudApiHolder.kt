/*
 * Builds Retrofit services and request contexts from the current token of a TokenSource that is
 * held only weakly, so this holder does not keep it alive.
 */
package app.cloud

import app.http.ApiClient
import com.galdatec.pet.common.config.cloud.model.PetCloudContext
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.ServerUrlTag
import java.lang.ref.WeakReference

open class CloudApiHolder(paramProvider: TokenSource) {
    private val providerWeakReference = WeakReference(paramProvider)

    fun getProvider(): TokenSource? = providerWeakReference.get()

    fun <T : Any> getRetrofitService(clazz: Class<T>): T {
        // The service interface must carry ServerUrlTag, and its value must be a key in the
        // token's base URL map; otherwise, or once the provider is collected, a !! throws.
        val baseUrlTag = clazz.getAnnotation(ServerUrlTag::class.java)!!.value
        val baseUrlMap = getProvider()?.getToken()?.getBaseUrlMap()!!
        return ApiClient.getRetrofit(baseUrlMap[baseUrlTag]!!).create(clazz)
    }

    fun getCloudContext(method: String): CloudContext? {
        return (getProvider()?.getToken()?.getContext() as PetCloudContext?)?.copy(method = method)
    }
}
