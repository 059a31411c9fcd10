/*
 * String constants naming the bypass method variants and the default request source.
 */
package com.melranix.cloud.common

const val METHOD_BYPASS_V1 = "bypass"
const val METHOD_BYPASS_V2 = "bypassV2"
const val METHOD_BYPASS_FOR_GROUP = "bypassForGroup"
const val METHOD_BYPASS_CS158 = "bypassCs158"

const val BYPASS_SOURCE_APP = "APP"
