/*
 * Holds a new account email together with its accompanying code string.
 */
package com.galdatec.pet.account.model

data class ChangeAccountEmailRequest (
    var newAccountEmail: String,
    var code: String,
)
