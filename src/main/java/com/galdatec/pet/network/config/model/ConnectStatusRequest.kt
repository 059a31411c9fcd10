/*
 * Mutable request data whose only field is a non-null configKey string.
 */
package com.galdatec.pet.network.config.model

data class ConnectStatusRequest(var configKey:String)
