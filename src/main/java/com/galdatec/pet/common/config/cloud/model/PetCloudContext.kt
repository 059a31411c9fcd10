/*
 * Holds per-request values for a cloud call in an immutable data class that extends CloudContext.
 * The primary constructor takes all seventeen fields. Each secondary constructor fills it from one
 * of two field sets and passes null for the other set.
 */
package com.galdatec.pet.common.config.cloud.model

import com.melranix.cloud.common.CloudContext

/**
 * Only traceId, method, timeZone, userCountryCode, acceptLanguage and appID are non-null;
 * debugMode defaults to false, and appVersion, phoneOS and phoneBrand default to null.
 */
data class PetCloudContext(
    val traceId: String,
    val method: String,
    val token: String?,
    val accountID: String?,
    val timeZone: String,
    val userCountryCode: String,
    val acceptLanguage: String,
    val debugMode: Boolean? = false,
    val osInfo: String?,
    val clientType: String?,
    val clientVersion: String?,
    val terminalId: String?,
    val clientInfo: String?,
    val appID: String,
    val appVersion: String? = null,
    val phoneOS: String? = null,
    val phoneBrand: String? = null,
): CloudContext() {
        /**
         * Requires non-null appVersion, phoneOS and phoneBrand, and passes null for osInfo,
         * clientType, clientVersion, terminalId and clientInfo.
         */
        constructor(
            traceId: String,
            method: String,
            token: String?,
            accountID: String?,
            timeZone: String,
            userCountryCode: String,
            acceptLanguage: String,
            debugMode: Boolean,
            appID: String,
            appVersion: String,
            phoneOS: String,
            phoneBrand: String,
        ) : this(traceId, method, token, accountID, timeZone, userCountryCode, acceptLanguage, debugMode, null, null, null, null, null, appID, appVersion, phoneOS, phoneBrand)

        /**
         * Requires non-null osInfo, clientType, clientVersion, terminalId and clientInfo, and
         * leaves appVersion, phoneOS and phoneBrand null.
         */
        constructor(
            traceId: String,
            method: String,
            token: String?,
            accountID: String?,
            timeZone: String,
            userCountryCode: String,
            acceptLanguage: String,
            debugMode: Boolean,
            osInfo: String,
            clientType: String,
            clientVersion: String,
            terminalId: String,
            clientInfo: String,
            appID: String,
        ) : this(traceId, method, token, accountID, timeZone, userCountryCode, acceptLanguage, debugMode,osInfo,clientType,clientVersion,terminalId,clientInfo,appID, null, null, null)
}
