/*
 * Pairs an id with a name; toString returns only the name, leaving out the id.
 */
package com.galdatec.settings.network.model

data class QuestionNameWithId(val id: Int, val name: String) {
    override fun toString(): String {
        return name
    }
}
