/*
 * Wraps accountRepository for login, profile, unit and experience-improvement data, moving several
 * results onto the Android main thread. A private copy of the account info is refreshed after
 * cache init and after each user-info fetch. The synchronous getters fall back from repository
 * live data to UserInfoStorage and then to fixed defaults. The personalised user id is either the
 * account id or an anonymous id kept in a key-value store, which is regenerated when the year and
 * month change.
 */
package com.galdatec.pet.databus.handler

import app.storage2.KeyValueStore
import app.storage2.StorageManager

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.DeviceUtils
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.databus.model.GetUserUnitInfoResponse
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.model.PetWeightUnitType
import com.galdatec.pet.databus.model.UpdateUnitRequest
import com.galdatec.pet.databus.model.UserUnitInfo
import com.galdatec.pet.databus.model.WaterBulkUnitType
import com.galdatec.pet.databus.storage.UserInfoStorage

import app.viewmodel.BaseViewModel2

import java.util.Calendar
import java.util.Locale
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

class AccountInfoDataBus : BaseViewModel2<LogInRequest, AccountInfo>() {
    /**
     * Refreshed by initRepositoryCache, getUserInfo and updateUserInfoCacheByNet; getAccountInfo
     * reads the repository directly rather than this copy.
     */
    private var accountInfo: AccountInfo? = null

    /**
     * initCache runs first so the copied account info reflects the loaded cache.
     */
    fun initRepositoryCache() {
        accountRepository.initCache()
        accountInfo = accountRepository.accountInfo
    }

    fun getAccountLiveData() = accountRepository.accountLiveData

    /**
     * Checks the live value first, then the stored value, and returns false only when neither is
     * set.
     */
    fun getUserExperienceImprovementStatus(): Boolean {
        return accountRepository.userExperienceImprovementStatus.value
            ?: UserInfoStorage.getExperienceImprovementStatus() ?: false
    }

    fun getUserNetworkConfigWiFiList() = UserInfoStorage.getWifiList()

    fun saveUserNetworkConfigWiFiList(wifiList: String) =
        UserInfoStorage.saveWifiList(wifiList)

    fun getUserExperienceImprovementStatusForce(): Observable<GetUserUnitInfoResponse> {
        return accountRepository.getUserExperienceImprovementStatus()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun handleData(request: LogInRequest, response: AccountInfo) {
    }

    override fun handleNetError(throwable: Throwable) {
    }

    fun getAccountInfo(): AccountInfo? {
        return accountRepository.accountInfo
    }

    /**
     * Errors go to the empty handler and are dropped, so a failed fetch keeps the previous copy.
     */
    fun updateUserInfoCacheByNet() {
        getUserInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                accountInfo = accountRepository.accountInfo
            }, { }).disposeOnCleared()

    }

    fun getToken(): String? {
        return accountRepository.token
    }

    fun login(request: LogInRequest): Observable<AccountInfo> {
        return accountRepository.login(request)
    }

    /**
     * doOnNext runs before downstream subscribers receive the item, so the copy is current when
     * they run; no thread switch is applied here.
     */
    fun getUserInfo(): Observable<AccountInfo> {
        return accountRepository.getUserInfo()
            .doOnNext {
                accountInfo = accountRepository.accountInfo
            }
    }

    fun editUserInfo(editUserInfoRequest: EditAccountInfoRequest): Completable {
        return accountRepository.editUserInfo(editUserInfoRequest)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun editUserExperienceImprovementStatus(status: Boolean): Completable {
        return accountRepository.editUserExperienceImprovementStatus(status)
    }

    fun editUserUnit(updateUnitRequest: UpdateUnitRequest): Completable {
        return accountRepository.editUserUnit(updateUnitRequest)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserUnitInfoForce(): Observable<GetUserUnitInfoResponse> {
        return accountRepository.getUserUnitInfo()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When neither live data nor storage has units, it defaults to pounds for pet weight and
     * ounces for food and water.
     */
    fun getUserUnitInfo(): UserUnitInfo {
        return accountRepository.userUnitLiveData.value ?: UserInfoStorage.getUnitInfo()
            ?: UserUnitInfo(
                PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw,
                FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw,
                WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw
            )
    }

    fun getUserUnitLiveData() = accountRepository.userUnitLiveData

    // 未开启体验改进时使用匿名uid
    fun getPersonalisedUserId(): String {
        // Without account info the anonymous id is used; with it, the elvis binds to accountId, so
        // improvement off gives the anonymous id, and improvement on gives accountId or the
        // anonymous id when accountId is null.
        getAccountInfo()?.let {
            val id =
                if (!getUserExperienceImprovementStatus()) getAnonymousUserId() else it.accountId
                    ?: getAnonymousUserId()
            return id
        }
        return getAnonymousUserId()
    }

    // 匿名uid跨月后重新生成
    private fun getAnonymousUserId(): String {
        val spStorage: KeyValueStore = StorageManager.createStorage(SP_USER_SAVE_INFO, false)
        var anonymousUserId = spStorage.getString(PERSONALISE_USE_ID, null)
        // Calendar.MONTH is zero-based, so the stamp is the year digits followed by 0 to 11; it is
        // compared only for equality.
        val instance = Calendar.getInstance(Locale.CHINA)
        val nowUserIdSaveMonth = instance.get(Calendar.YEAR).toString() + instance.get(
            Calendar.MONTH
        )
        val monthStr = spStorage.getString(PERSONALISE_USE_ID_SAVE_MONTH, "")
        // The empty default never equals a real stamp, so a missing month also forces a new id;
        // the new id hashes the device id plus the current millis, so each regeneration differs.
        if (anonymousUserId == null || nowUserIdSaveMonth != monthStr) {
            anonymousUserId =
                "Anonymous_" + EncryptUtils.encryptSHA256ToString(DeviceUtils.getUniqueDeviceId() + System.currentTimeMillis())
            spStorage.putString(PERSONALISE_USE_ID, anonymousUserId)
            spStorage.putString(PERSONALISE_USE_ID_SAVE_MONTH, nowUserIdSaveMonth)
        }
        return anonymousUserId
    }

    /**
     * A null code is ignored and nothing reaches the repository.
     */
    fun updateCountryCode(countryCode: String?) {
        if (countryCode == null)
            return
        accountRepository.updateCountryCode(countryCode)
    }

    fun logout(): Completable {
        // Local data is cleared only after the server logout completes; on error it stays, and
        // logoutClearLocal can clear it directly.
        return accountRepository.logout().doOnComplete {
            accountRepository.logoutClearLocal()
        }
    }

    fun logoutClearLocal() {
        accountRepository.logoutClearLocal()
    }

    fun deleteAccount(code: String): Completable {
        return accountRepository.deleteAccount(code)
    }

    companion object {
        private const val SP_USER_SAVE_INFO = "user_save_info"
        private const val PERSONALISE_USE_ID = "personalise_use_id"

        // 保存用户的休眠ID 日期：月份
        private const val PERSONALISE_USE_ID_SAVE_MONTH = "personalise_use_id_save_month"
    }
}
