/*
 * Request that carries a single code string for deleting a user.
 */
package com.galdatec.pet.databus.model

data class DeleteUserRequest(
    val code: String
)
