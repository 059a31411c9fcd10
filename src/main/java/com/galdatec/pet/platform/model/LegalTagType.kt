/*
 * Enumerates the url and bold tag types.
 */
package com.galdatec.pet.platform.model

enum class LegalTagType(val raw: String) {
    LEGAL_TAG_TYPE_URL("url"),
    LEGAL_TAG_TYPE_BOLD("bold");

    companion object {
        fun fromString(type: String): LegalTagType? {
            // The match is exact and case-sensitive, so "URL" returns null, as does any unknown
            // string.
            return values().firstOrNull { it.raw == type }
        }
    }
}
