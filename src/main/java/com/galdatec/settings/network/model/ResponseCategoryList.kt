/*
 * One category with its id, name, sub-category entries and purchase channel strings.
 */
package com.galdatec.settings.network.model

data class ResponseCategoryList (
    var categoryId : Int,
    var categoryName : String,
    var subCategoryList : List<ResponseSubCategoryList>,
    var purchaseChannelList : List<String>
)
