/*
 * Wraps one string in a data class with generated equality and copy.
 */
package com.galdatec.pet.common.config.cloud.model

data class Test(val test : String)
