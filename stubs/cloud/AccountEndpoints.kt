// Stand-in for the app's cloud, which can't be had: the account endpoints (sign up, verification
// codes, log in and out, user info, password, email, deletion, signed-in devices, the user's app
// settings and the master key upload).
package cloud

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

private const val USER = "/pet/api/userManaged/v1/"
private const val BIZ_COMMON = "/pet/api/bizCommon/v1/"
private const val PLATFORM_COMMON = "/platform/api/platformCommon/v1/"

// Codes of app.cloud.CloudErrorCode that the account endpoints answer.
private const val ACCOUNT_FORMAT_ERROR = -11200000
private const val PASSWORD_ERROR = -11201000
private const val ACCOUNT_NOT_EXIST = -11202000
private const val ACCOUNT_EXIST = -11203000
private const val ACCOUNT_INCORRECT_VERIFICATION_CODE = -11212000
private const val ACCOUNT_EMAIL_ALREADY_EXITS = -11215000
private const val SIGNATURE_VERIFY = -15604000

private val random = SecureRandom()

private val emailPattern = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

/**
 * The user's app settings, category -> configKey -> ConfigValueInfo {value, status}. A new account
 * holds the units that the app falls back to without any (AccountInfoDataBus.getUserUnitInfo): lb, oz and oz.
 */
private val Account.appConfig: MutableMap<String, MutableMap<String, JsonObject>>
    get() = state("appConfig") {
        linkedMapOf("unit" to linkedMapOf("petWeightUnit" to unit("lb"), "foodWeightUnit" to unit("oz"), "waterBulkUnit" to unit("oz")))
    }

private fun unit(value: String) = JsonObject().apply { addProperty("value", value) }

/** The master keys uploaded so far, as sent: the stand-in holds no private key to open them. */
val Store.uploadedMasterKeys: MutableList<JsonObject>
    get() = state("uploadedMasterKeys") { java.util.concurrent.CopyOnWriteArrayList() }

private fun normal(email: String) = email.trim().lowercase()

private fun refuse(code: Int, message: String): Nothing = throw Refusal(code, message)

/** Sends a six-digit code to email; a test reads it with CloudStandIn.lastCode. */
private fun sendCode(email: String) {
    CloudStandIn.store.codes[normal(email)] = "%06d".format(random.nextInt(1_000_000))
}

private fun checkCode(email: String, code: String?) {
    if (code == null || CloudStandIn.store.codes[normal(email)] != code) {
        refuse(ACCOUNT_INCORRECT_VERIFICATION_CODE, "incorrect verification code")
    }
}

private fun existing(email: String): Account =
    CloudStandIn.store.account(email) ?: refuse(ACCOUNT_NOT_EXIST, "account does not exist")

private fun checkFree(email: String, code: Int) {
    if (!emailPattern.matches(email.trim())) refuse(ACCOUNT_FORMAT_ERROR, "invalid email")
    if (CloudStandIn.store.account(email) != null) refuse(code, "email already registered")
}

/** The AccountInfo that login and getUserInfo return. */
private fun Account.info(token: String?) = mapOf(
    "accountId" to accountId, "token" to token, "account" to email, "avatarIcon" to avatarIcon,
    "nickname" to nickname, "timeZone" to timeZone, "acceptLanguage" to acceptLanguage, "countryCode" to countryCode,
)

private fun sha256Hex(text: String) =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * The master key calls are signed as MasterKeyManager.computeSignature does: SHA-256 over the
 * sorted "key=value" pairs of keyCodeEncrypt, randomCode, requestTimestamp and terminalId.
 */
private fun checkSignature(call: Call) {
    val signed = "keyCodeEncrypt=${call.str("keyCodeEncrypt")}&randomCode=${call.str("randomCode")}" +
        "&requestTimestamp=${call.str("requestTimestamp")}&terminalId=${call.context.str("terminalId") ?: ""}"
    if (sha256Hex(signed) != call.str("signature")) refuse(SIGNATURE_VERIFY, "signature mismatch")
}

internal fun accountEndpoints() = with(CloudStandIn) {
    act(USER + "checkEmailAndSendCodeNoAuth") { call ->
        val email = call.need("email")
        if (call.str("bizType") == "register") checkFree(email, ACCOUNT_EXIST) else existing(email)
        sendCode(email)
    }
    act(USER + "checkEmailAndSendCode") { call ->
        // Changing the email: the code proves the current address, and a new code goes to the new one.
        val account = call.account()
        checkCode(account.email, call.str("code"))
        val email = call.need("email")
        checkFree(email, ACCOUNT_EMAIL_ALREADY_EXITS)
        sendCode(email)
    }
    act(USER + "sendVerifyEmailCode") { call -> sendCode(call.account().email) }
    act(USER + "verifyEmailByCode") { call -> checkCode(call.account().email, call.str("code")) }
    act(USER + "verifyEmailByCodeNoAuth") { call -> checkCode(call.need("email"), call.str("code")) }
    act(USER + "register") { call ->
        val email = normal(call.need("email"))
        checkFree(email, ACCOUNT_EXIST)
        checkCode(email, call.str("code"))
        store.codes.remove(email)
        val account = Account(UUID.randomUUID().toString(), email, call.need("password"),
            call.str("nickname") ?: email.substringBefore('@'))
        account.countryCode = call.str("countryCode")
        account.timeZone = call.str("timeZone")
        store.accounts[account.accountId] = account
    }
    route(USER + "login") { call ->
        val account = existing(call.need("email"))
        if (account.password != call.str("password")) refuse(PASSWORD_ERROR, "wrong password")
        val terminalId = call.context.str("terminalId") ?: ""
        // One session per device: logging in again from the same device replaces its session.
        store.sessions.values.removeIf { it.accountId == account.accountId && it.terminalId == terminalId }
        val session = Session(UUID.randomUUID().toString().replace("-", ""), account.accountId, terminalId,
            call.context.str("clientInfo") ?: call.context.str("phoneBrand") ?: "",
            call.context.str("osInfo") ?: call.context.str("phoneOS") ?: "")
        store.sessions[session.token] = session
        account.info(session.token)
    }
    act(USER + "logout") { call ->
        call.account()
        store.sessions.remove(call.token!!)
    }
    route(USER + "getUserInfo") { call -> call.account().info(call.token) }
    act(USER + "editUserInfo") { call ->
        val account = call.account()
        call.str("avatarIcon")?.let { account.avatarIcon = it }
        call.str("nickname")?.let { account.nickname = it }
        call.str("timeZone")?.let { account.timeZone = it }
        call.str("acceptLanguage")?.let { account.acceptLanguage = it }
        call.str("countryCode")?.let { account.countryCode = it }
    }
    act(USER + "resetPassword") { call ->
        val account = existing(call.need("email"))
        checkCode(account.email, call.str("code"))
        store.codes.remove(account.email)
        account.password = call.need("newPassword")
    }
    act(USER + "changePassword") { call ->
        val account = call.account()
        checkCode(account.email, call.str("code"))
        store.codes.remove(account.email)
        account.password = call.need("newPassword")
    }
    act(USER + "changeAccountEmail") { call ->
        val account = call.account()
        val email = normal(call.need("newAccountEmail"))
        checkFree(email, ACCOUNT_EMAIL_ALREADY_EXITS)
        checkCode(email, call.str("code"))
        store.codes.remove(email)
        account.email = email
    }
    act(USER + "deleteUser") { call ->
        val account = call.account()
        checkCode(account.email, call.str("code"))
        store.codes.remove(account.email)
        store.accounts.remove(account.accountId)
        store.sessions.values.removeIf { it.accountId == account.accountId }
    }
    route(USER + "getUserLoginDeviceInfo") { call ->
        val account = call.account()
        val list = store.sessions.values.filter { it.accountId == account.accountId }.map {
            mapOf("phoneBrand" to it.phoneBrand, "os" to it.os, "lastLoginTimestampInSec" to it.loginTimeInSec,
                "terminalId" to it.terminalId, "isCurrentDevice" to (it.token == call.token))
        }
        mapOf("loginDeviceList" to list)
    }
    act(USER + "removeLoginDevice") { call ->
        val account = call.account()
        val terminalId = call.need("terminalId")
        if (!store.sessions.values.removeIf { it.accountId == account.accountId && it.terminalId == terminalId }) {
            refuse(CloudStandIn.RESOURCE_NOT_EXIST, "no such device")
        }
    }
    route(BIZ_COMMON + "getUserAppConfig") { call ->
        mapOf("categoryInfoList" to call.account().appConfig.map { (category, keys) ->
            mapOf("category" to category, "configKeyInfoList" to keys.map { mapOf("configKey" to it.key, "configValue" to it.value) })
        })
    }
    act(BIZ_COMMON + "updateUserAppConfig") { call ->
        val config = call.account().appConfig.getOrPut(call.need("category")) { linkedMapOf() }
        config[call.need("configKey")] = call.data.obj("configValue") ?: JsonObject()
    }
    act(PLATFORM_COMMON + "uploadMasterKey") { call ->
        checkSignature(call)
        store.uploadedMasterKeys.add(call.data)
    }
    route(PLATFORM_COMMON + "getMasterKey") { call ->
        // The reply must be encrypted with the cloud's private key, which the stand-in doesn't hold.
        checkSignature(call)
        refuse(CloudStandIn.RESOURCE_NOT_EXIST, "master key not found")
    }
}
