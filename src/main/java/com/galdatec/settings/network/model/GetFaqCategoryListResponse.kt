/*
 * Wraps a single non-null list of ResponseCategoryList items; the list can be reassigned.
 */
package com.galdatec.settings.network.model

data class GetFaqCategoryListResponse(
    var categoryList: List<ResponseCategoryList>,
)
