/*
 * Mutable text holder for a page with a title, subtitle, tip list and three button labels, each
 * defaulting to empty.
 */
package com.galdatec.pet.databus.model

data class UnablePairDevicePage(var title: String = "",
                                var tips: ArrayList<String> = ArrayList(),
                                var subTitle: String = "",
                                var middleButtonTitle: String = "",
                                var bottomButtonTitle: String = "",
                                var getSupportButtonTitle: String = "")
