/*
 * Empty open base type that bounds pet function classes in DeviceBehavior.
 */
package com.galdatec.pet.device.model

open class BasePetFunction
