/*
 * Each constant pairs a bottom menu item id with its drawable; the declared order sets the
 * ordinals, from HOME at 0 through SETTINGS at 4.
 */
package app.main

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.galdatec.pet.R

/**
 * The bottom tabs of MainActivity: id is the menu item id, icon the tab's drawable.
 */
enum class MainTab(@IdRes val id: Int, @DrawableRes val icon: Int) {
    HOME(R.id.main_tab_home, R.drawable.main_tab_home),
    PET(R.id.main_tab_pet, R.drawable.main_tab_pet),
    DEVICE(R.id.main_tab_device, R.drawable.main_tab_device),
    COMMUNITY(R.id.main_tab_community, R.drawable.main_tab_community),
    SETTINGS(R.id.main_tab_settings, R.drawable.main_tab_settings)
}
