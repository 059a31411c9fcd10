/*
 * Forwards configuration, legal document and supported-model requests to three cloud APIs, all
 * built from the default token source, and delivers each reply on the main thread. Only the legal
 * document call keeps state: its reply replaces the public legalProtocolList.
 */
package com.galdatec.pet.databus.repository

import com.galdatec.pet.databus.cloud.CommonV1Api
import com.galdatec.pet.databus.cloud.DeviceConfigV2Api
import com.galdatec.pet.databus.cloud.LegalManagedApi
import com.galdatec.pet.databus.model.AppConfigRequest
import com.galdatec.pet.databus.model.AppConfigResponse
import com.galdatec.pet.databus.model.LegalProtocolListItem
import com.galdatec.pet.databus.model.LegalProtocolReq
import com.galdatec.pet.databus.model.LegalProtocolRsp
import com.galdatec.pet.databus.model.SupportedModelListRequest
import com.galdatec.pet.databus.model.SupportedModelListResponseV2

import app.cloud.CloudConfig

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import base.BaseRepository

/**
 * AppConfigRepository 负责对外提供配置相关服务，用来获取App配置、法务信息、支持设备列表等
 */
class AppConfigRepository : BaseRepository() {
    private val deviceConfigV2Api: DeviceConfigV2Api = DeviceConfigV2Api(CloudConfig.getDefaultTokenSource())

    private val commonV1Api: CommonV1Api = CommonV1Api(CloudConfig.getDefaultTokenSource())

    private val legalManagedApi: LegalManagedApi = LegalManagedApi(CloudConfig.getDefaultTokenSource())
    /**
     * Written on the main thread by getLegalProtocolByStepCode; it stays empty until the first
     * reply arrives.
     */
    val legalProtocolList = mutableListOf<LegalProtocolListItem>()
    /**
     * 获取 appConfig
     */
    fun getAppConfigByCategory(appConfigRequest: AppConfigRequest): Observable<AppConfigResponse> {
        // A plain pass-through with no caching; it only moves delivery to the main thread.
        return commonV1Api.getAppConfigByCategory(appConfigRequest)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取服务法律文档
     */
    fun getLegalProtocolByStepCode(legalProtocolReq: LegalProtocolReq): Observable<LegalProtocolRsp>{
        return legalManagedApi.getLegalProtocolByStepCode(legalProtocolReq)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext{
                // Clearing before adding makes the list mirror the latest reply instead of
                // accumulating, and toList adds a copy of the reply's list.
                legalProtocolList.clear()
                legalProtocolList.addAll(it.legalProtocolList.toList())
            }
    }
    /**
     * 获取支持的设备型号列表
     */
    fun getSupportedModelListV2(request: SupportedModelListRequest): Observable<SupportedModelListResponseV2> {
        return deviceConfigV2Api.getSupportedModelListV2(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Nothing is released here; legalProtocolList keeps its contents.
     */
    override fun onClean() {

    }
}
