/*
 * Request payload for the token update: the Firebase token and app type.
 */
package com.galdatec.pet.notification.api

data class UpdateFirebaseTokenReq(
    val firebaseToken: String,
    val appType: String,
)
