package com.galdatec.pet.device.ui.device.fountain.usage

import android.app.Application
import com.melranix.common.framework.mvvm.BaseViewModel

/**
 * The view model variable of the water usage layout (device_activity_water_usage); the layout
 * binds none of its members.
 */
class WaterUsageViewModel(application: Application) : BaseViewModel(application)
