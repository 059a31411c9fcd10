/*
 * Carries a JavaScript request: action name, untyped params, optional callback name.
 */
package com.galdatec.pet.platform.model

data class JsCallNativeParams(
    val action: String,
    val params: Any?,
    val callbackName: String?,
)
