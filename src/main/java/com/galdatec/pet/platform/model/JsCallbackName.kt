/*
 * Enum pairing each constant with the string held in callback.
 */
package com.galdatec.pet.platform.model

enum class JsCallbackName(val callback: String) {

}
