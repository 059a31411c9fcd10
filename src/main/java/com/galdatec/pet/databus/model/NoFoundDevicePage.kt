/*
 * Mutable holder for a page title, tip lines and two button labels, all empty by default.
 */
package com.galdatec.pet.databus.model

data class NoFoundDevicePage(
    var title: String = "",
    var tips: ArrayList<String> = arrayListOf(),
    var bottomButtonTitle: String = "",
    var getSupportButtonTitle: String = ""
)
