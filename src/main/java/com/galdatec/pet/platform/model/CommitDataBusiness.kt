/*
 * Maps commitData business strings to enum constants through a linear scan of every value.
 */
package com.galdatec.pet.platform.model

// commitData 的方式
enum class CommitDataBusiness(val type: String) {
    BCS_RESULT("BCSResult");

    companion object {
        /**
         * Matching on type is exact and case-sensitive, so "BCSResult" matches and "bcsresult"
         * does not; null or unknown strings return null rather than throwing.
         */
        fun fromType(type: String?): CommitDataBusiness? {
            if (type == null) return null
            for (business in values()) {
                if (business.type == type) {
                    return business
                }
            }
            return null
        }
    }
}
