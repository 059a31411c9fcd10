/*
 * Captures the List<AppConfigItem> generic type so Gson can deserialize a typed list.
 */
package com.galdatec.pet.device.ui.device.feeder.desiccant

import com.google.gson.reflect.TypeToken
import com.galdatec.pet.databus.model.AppConfigItem

class AppConfigItemListType : TypeToken<List<AppConfigItem>>()
