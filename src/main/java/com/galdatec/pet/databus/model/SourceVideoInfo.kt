/*
 * Wraps a nullable BasicInfo; the empty class body adds no members.
 */
package com.galdatec.pet.databus.model

data class SourceVideoInfo(val basicInfo: BasicInfo?) {
}
