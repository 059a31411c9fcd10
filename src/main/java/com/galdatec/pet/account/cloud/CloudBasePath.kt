package com.galdatec.pet.account.cloud

/**
 * Server Url
 */
const val SERVER_URL_TAG = "cloud"

/**
 * Feature Module
 */
const val PATH_USER_MANAGED = "/pet/api/userManaged/v1/"
