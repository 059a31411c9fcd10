/*
 * Holds the signed-in account in memory, in a key-value store and in LiveData, and wraps the
 * account and common cloud APIs so that each successful reply is written back to those places on
 * the main thread. initCache must run first: it creates the store, loads the saved account,
 * restores the token and switches the session to its accountId. Login, profile fetches and edits
 * all commit through updateAccountInfo, which saves the account as JSON, while logoutClearLocal
 * wipes it along with the unit, device and pet caches. Unit settings and the
 * experience-improvement flag are sent as category, key and value config entries.
 */
package com.galdatec.pet.databus.repository

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.cloud.AccountManagedV1Api
import com.galdatec.pet.databus.cloud.CommonV1Api
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.ConfigValueInfo
import com.galdatec.pet.databus.model.DeleteUserRequest
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.GetUserUnitInfoResponse
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.model.UpdateUnitRealRequest
import com.galdatec.pet.databus.model.UpdateUnitRequest
import com.galdatec.pet.databus.model.UserUnitInfo
import com.galdatec.pet.databus.storage.DeviceStorage
import com.galdatec.pet.databus.storage.PetInfoStorage
import com.galdatec.pet.databus.storage.UserInfoStorage

import app.cloud.CloudConfig
import app.logging.LogHelper
import app.session.SessionManager
import app.storage2.KeyValueStore
import app.storage2.StorageManager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import base.BaseRepository

class AccountRepository : BaseRepository() {

    companion object {
        private const val TAG = "AccountRepository"
        private const val PREF_NAME_ACCOUNT = "account"
        private const val PREF_KEY_ACCOUNT_INFO = "account_info"
    }

    /**
     * Token of the current session; login and initCache set it from the account and
     * logoutClearLocal clears it, but updateAccountInfo does not touch it.
     */
    var token: String? = null

    var accountInfo: AccountInfo? = null
        private set

    /**
     * Null until initCache creates it, so any read or write before that is skipped by the safe
     * calls.
     */
    private var accountStorage: KeyValueStore? = null

    /**
     * initCache and editUserInfo overwrite this only with a non-null language, while
     * updateAccountInfo copies whatever value the account holds.
     */
    var cacheAcceptLanguage: String? = null

    private val gson: Gson by lazy {
        Gson()
    }

    private val accountManagedV1Api: AccountManagedV1Api = AccountManagedV1Api(CloudConfig.getDefaultTokenSource())

    private val commonV1Api: CommonV1Api = CommonV1Api(CloudConfig.getDefaultTokenSource())

    /**
     * 账号信息 LiveData
     */
    val accountLiveData = MutableLiveData<AccountInfo?>()

    val userUnitLiveData = MutableLiveData<UserUnitInfo?>()

    val userExperienceImprovementStatus = MutableLiveData<Boolean?>()

    init {
        // 1.获取缓存信息
        getAccountFromCache()

        // The store does not exist yet, so the cache read finds no JSON and observers start with
        // null until initCache posts the stored account.
        accountLiveData.value = accountInfo
    }

    /**
     * Because observeOn comes before doOnNext, the side effects run on the main thread: the reply
     * becomes the current account with the request email as its account name, the session switches
     * to its accountId, and the account is persisted.
     */
    fun login(logInRequest: LogInRequest): Observable<AccountInfo> {
        return accountManagedV1Api.login(logInRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it.account = logInRequest.email
                token = it.token
                accountInfo = it
                accountInfo?.accountId?.let { accountId ->
                    SessionManager.switchAccount(accountId)
                }
                updateAccountInfo(it)
            }
    }

    fun logout(): Completable{
        return accountManagedV1Api.logout().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取缓存账号信息
     */
    private fun getAccountFromCache() {
        // Reads the JSON written by updateAccountInfo; with no store or no saved entry, json is
        // null, Gson returns null, and accountInfo is cleared.
        val json = accountStorage?.getString(PREF_KEY_ACCOUNT_INFO, null)

        try {
            accountInfo = gson.fromJson(json, AccountInfo::class.java)

            LogHelper.logDebugOther(TAG, "getAccountFromCache accountId: ${accountInfo?.accountId}")
        } catch (e: JsonSyntaxException) {
            // For malformed JSON the assignment never happens, so the previous accountInfo is
            // kept.
            LogHelper.logErrorNoTag("error = $e")
        }
    }

    /**
     * 更新缓存账号信息
     */
    private fun updateAccountInfo(accountInfo: AccountInfo) {
        // This is the one commit path for an account, updating memory, the language cache,
        // LiveData, the stored language and the JSON entry together. It uses setValue, so it must
        // run on the main thread.
        this.accountInfo = accountInfo
        cacheAcceptLanguage = accountInfo.acceptLanguage
        accountLiveData.value = accountInfo

        LogHelper.logDebugOther(TAG, "updateAccountCache: accountInfo = $accountInfo")
        val json = gson.toJson(accountInfo)
        UserInfoStorage.setLanguage(accountInfo.acceptLanguage)
        this.accountStorage?.putString(PREF_KEY_ACCOUNT_INFO, json)
    }

    /**
     * 修改本地的用户信息
     */
    private fun updateLocalUserInfo(request: EditAccountInfoRequest, info: AccountInfo) {
        // Only fields the request sets are copied, so null means unchanged; for example, a request
        // with just a nickname leaves the avatar, language, country and time zone as they were.
        request.avatarIcon?.let {
            info.avatarIcon = it
        }
        request.nickname?.let {
            info.nickname = it
        }
        request.acceptLanguage?.let {
            info.acceptLanguage = it
        }
        request.countryCode?.let {
            info.countryCode = it
        }
        request.timeZone?.let {
            info.timeZone = it
        }
        updateAccountInfo(info)
    }

    /**
     * Returns an empty string rather than null when no account is loaded.
     */
    val account
        get() = accountInfo?.account ?: ""

    fun isLogin(): Boolean {
        // Counts as logged in only when the cached account has both a non-empty accountId and a
        // non-empty token; an account object alone is not enough.
        return accountInfo != null && !TextUtils.isEmpty(accountInfo?.accountId) && !TextUtils.isEmpty(accountInfo?.token)
    }


    /**
     * 退出登录
     * 清理本地内存缓存
     * 清理本地缓存
     */
    fun logoutClearLocal() {
        // postValue lets this run off the main thread; observers get the nulls later, after the
        // fields below are already cleared.
        accountInfo = null
        accountLiveData.postValue(accountInfo)
        token = null
        userUnitLiveData.postValue(null)
        userExperienceImprovementStatus.postValue(null)


        // Wipes the whole account store, not just the account entry, and then clears the unit,
        // device and pet caches both in storage and in their data buses.
        accountStorage?.clearAll()

        UserInfoStorage.clearUnit()

        DeviceStorage.clearDevices()

        with(DataBusManager) {
            getDeviceInfoDataBus().clearDeviceList()
            PetInfoStorage.clearPets()
            getPetInfoDataBus().clearPetList()
        }
    }

    /**
     * 初始化缓存
     */
    fun initCache() {
        UserInfoStorage.initUserStorage()
        // Must come before any persistence, because getAccountFromCache and updateAccountInfo both
        // rely on this store.
        accountStorage = StorageManager.createStorage(PREF_NAME_ACCOUNT, false)
        getAccountFromCache()
        accountInfo?.acceptLanguage?.let {
            cacheAcceptLanguage = it
        }
        accountLiveData.postValue(this.accountInfo)
        // Restores the token and session from the stored account so that requests after a restart
        // use them; nothing is switched when no account is stored.
        token = accountInfo?.token
        accountInfo?.accountId?.also { accountId ->
            SessionManager.switchAccount(accountId)
        }
    }

    override fun onClean() {

    }


    /**
     * 获取用户信息
     */
    fun getUserInfo(): Observable<AccountInfo> {
        // Only when an account is already loaded, any null id, token, account name or language in
        // the reply is filled from the local copy before committing; for example, a reply without
        // a token keeps the current token. With no local account, the reply is emitted but not
        // stored.
        return accountManagedV1Api.getUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                accountInfo?.also { localInfo ->
                    val accountId = response.accountId
                    response.accountId = accountId ?: localInfo.accountId
                    response.token = response.token ?: localInfo.token
                    response.account = response.account ?: localInfo.account
                    response.acceptLanguage = response.acceptLanguage ?: localInfo.acceptLanguage
                    updateAccountInfo(response)
                }
            }
    }

    /**
     * 获取单位信息
     */
    fun getUserUnitInfo(): Observable<GetUserUnitInfoResponse> {
        // One request feeds both the unit settings and the experience-improvement flag, saving
        // each to storage and LiveData; getUserExperienceImprovementStatus makes the same call but
        // keeps only the flag.
        return commonV1Api.getUserUnitInfo().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                UserInfoStorage.setUnitInfo(response.unitInfo())
                userUnitLiveData.value = response.unitInfo()
                updateUserExperienceImprovementStatus(response.userExperienceImprovementProgramStatus())
            }
    }

    /**
     * 获取用户体验改进计划状态
     */
    fun getUserExperienceImprovementStatus(): Observable<GetUserUnitInfoResponse> {
        return commonV1Api.getUserUnitInfo().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                updateUserExperienceImprovementStatus(response.userExperienceImprovementProgramStatus())
            }
    }

    /**
     * 编辑用户信息
     */
    fun editUserInfo(editUserInfoRequest: EditAccountInfoRequest): Completable {
        // Local changes happen only after the server completes; if no account is loaded, nothing
        // is merged.
        return accountManagedV1Api.editUserInfo(editUserInfoRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                accountInfo?.also {
                    updateLocalUserInfo(editUserInfoRequest, it)
                }
                accountInfo?.acceptLanguage?.let {
                    cacheAcceptLanguage = it
                }
                // Republishes even when no account is loaded, in which case observers receive
                // null.
                accountLiveData.value = accountInfo
            }
    }

    /**
     * 重新加载账号信息
     */
    fun reloadAccountInfo(): AccountInfo? {
        // Replaces the in-memory account with the stored JSON; the token, session and LiveData are
        // left as they were.
        getAccountFromCache()
        return accountInfo
    }

    /**
     * Local only: no request is sent, and the country code is simply stored with the current
     * account.
     */
    fun updateCountryCode(countryCode: String) {
        accountInfo?.also {
            it.countryCode = countryCode
            updateAccountInfo(it)
        }
    }

    /**
     * 编辑用户单位信息信息
     */
    fun editUserUnit(updateUnitRequest: UpdateUnitRequest): Completable{
        // A request carries a single config key, and each unit that is set overwrites the name and
        // value; when petWeightUnit and waterBulkUnit are both set, only waterBulkUnit is sent.
        // With none set, the category and key stay empty strings.
        var name: String = ""
        var type: String = ""
        val config = ConfigValueInfo("")
        updateUnitRequest.petWeightUnit?.let {
            config.value = it
            type = "unit"
            name = "petWeightUnit"
        }
        updateUnitRequest.foodWeightUnit?.let {
            config.value = it
            type = "unit"
            name = "foodWeightUnit"
        }
        updateUnitRequest.waterBulkUnit?.let {
            config.value = it
            type = "unit"
            name = "waterBulkUnit"
        }

        val request = UpdateUnitRealRequest(
            category = type,
            configKey = name,
            configValue = config
        )

        return commonV1Api.editUserUnit(request)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Applies each unit that is set to the cached unit info, if one was loaded, and
                // then persists it.
                userUnitLiveData.value?.also { userInfo ->
                    updateUnitRequest.petWeightUnit?.let {
                        userInfo.petWeightUnit = it
                    }
                    updateUnitRequest.foodWeightUnit?.let {
                        userInfo.foodWeightUnit = it
                    }
                    updateUnitRequest.waterBulkUnit?.let {
                        userInfo.waterBulkUnit = it
                    }
                }
                UserInfoStorage.setUnitInfo(userUnitLiveData.value)
                // Assigning the same object again makes LiveData notify observers of the in-place
                // changes.
                userUnitLiveData.value = userUnitLiveData.value
            }
    }

    /**
     * 删除账户
     */
    fun deleteAccount(code: String): Completable{
        return accountManagedV1Api.deleteAccount(request = DeleteUserRequest(code))
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Keeps storage and LiveData in step; because it uses setValue, callers reach it on the main
     * thread via the preceding observeOn.
     */
    private fun updateUserExperienceImprovementStatus(status: Boolean) {
        UserInfoStorage.setExperienceImprovementStatus(status)
        userExperienceImprovementStatus.value = status
    }
    fun editUserExperienceImprovementStatus(status: Boolean): Completable{
        // The flag goes through the same config endpoint as units under the category legal, and it
        // is stored locally only after the server accepts it.
        return commonV1Api.editUserUnit(UpdateUnitRealRequest(
            category = "legal",
            configKey = "userExperienceImprovementProgramStatus",
            configValue = ConfigValueInfo(status = status)
        )).observeOn(AndroidSchedulers.mainThread()).doOnComplete{
            updateUserExperienceImprovementStatus(status)
        }
    }

}
