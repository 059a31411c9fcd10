/*
 * Exposes one typed instance for each of the two pet device config providers.
 */
package com.galdatec.pet.databus.deviceconfig

interface DeviceConfigClass {
    val VS_WB_PWF_PWF_R281S_WUS_USClass: PetFountainR281SUs

    val VS_WB_PFM_PPF_R361S_WUS_USClass: PetFeederR361SUs
}
