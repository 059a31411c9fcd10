/*
 * Open base holding a private cid, empty by default, for subclasses.
 */
package com.galdatec.pet.pet.model

open class BaseData(
    private val cid: String = ""
)
