/*
 * Mutable request data in which region is required, while homeId and configModule may be null.
 */
package com.galdatec.pet.network.config.model

data class ConfigInfoRequest(var homeId:Int?, var region:String, var configModule:String?)
