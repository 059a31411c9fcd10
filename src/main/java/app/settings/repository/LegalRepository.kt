package app.settings.repository

import app.cloud.CloudConfig
import base.BaseViewModel2
import com.galdatec.settings.network.api.LegalManagedApi
import com.galdatec.settings.network.model.GetLegalMenuByRegionResponse
import ef.b0_2
import hf.a_2
import jf.c

class LegalRepository : BaseViewModel2() {
    private var pending: c? = null
    private val legalManagedApi = LegalManagedApi(CloudConfig.getDefaultProvider())

    /**
     * The result is passed through observeOn(a_2.c()) before it reaches callers.
     */
    fun getLegalMenu(): b0_2<GetLegalMenuByRegionResponse> {
        return legalManagedApi.getLegalMenuByRegion()
            .observeOn(a_2.c())
    }

    override fun onClean() {
        // The safe call makes this a no-op while pending is null.
        pending?.dispose()
    }
}
