/*
 * Opens the pet list and logs the edit_pets click.
 */
package com.galdatec.settings.settings.ui.fragment

import app.route3.CompProviders
import app.tracking.SensorsTracker

/** 编辑宠物动作 */
internal object EditPetsAction : Function0<Unit> {
    override fun invoke() {
        val petProvider = CompProviders.getPetProvider()
        // A null provider skips navigation; the click is still tracked.
        petProvider?.gotoPetList()
        SensorsTracker.trackAppClick("edit_pets", "settings_page")
    }
}
