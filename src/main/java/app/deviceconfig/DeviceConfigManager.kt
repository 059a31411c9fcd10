/*
 * Finds the device config provider that serves a given device model and asks it for
 * firmware-update or add-device config. It also finds a model's catalog entry in the category
 * list. Providers are created by reflection from the property types declared on DeviceConfigClass
 * and kept in a set held by this object. Both find methods fill that set on first use and then
 * walk it in insertion order. The first provider whose config models (or BLE model ids) contain
 * the requested value answers, and later providers are never asked.
 */
package app.deviceconfig

import app.logging.LogHelper
import com.galdatec.pet.databus.deviceconfig.DeviceConfigClass
import com.galdatec.pet.databus.handler.DeviceConfigDataBusProvider
import com.galdatec.pet.databus.model.AddDeviceConfig
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.galdatec.pet.databus.model.GetAddDeviceConfigParam
import com.galdatec.pet.databus.model.GetFirmwareUpdateConfigParam
import com.galdatec.pet.databus.model.SupportedModelV2
import com.melranix.databus.compiler.annotation.DeviceConfigModule
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.memberProperties

/**
 * 设备配置管理器，管理设备配置类，并从中匹配所使用的配置
 * 存在多次匹配，内置缓存，实际只加载一次
 */
object DeviceConfigManager {

    /**
     * Empty until the first find call. Iteration follows insertion order, and that order decides
     * which provider wins when two claim the same model.
     */
    private val providers: MutableSet<DeviceConfigDataBusProvider> = LinkedHashSet()
    private const val TAG = "DeviceConfigManager"

    /**
     * 查询匹配的固件升级配置
     */
    fun findFirmwareUpdateConfig(param: GetFirmwareUpdateConfigParam): FirmwareUpdateConfig? {
        // Loads only while the set is empty, so if loading yields no usable class, every later
        // call tries again.
        if (providers.isEmpty()) {
            loadProviders()
        }
        if (providers.isEmpty()) {
            LogHelper.logDebugOther(TAG, "设备配置类列表为空")
            return null
        }
        for (provider in providers) {
            val annotation: DeviceConfigModule? = provider.javaClass.getAnnotation(
                DeviceConfigModule::class.java
            )
            val identifierType = annotation?.value
            // A provider without a non-empty module value ends the whole search with null instead
            // of moving on to the next provider.
            if (identifierType.isNullOrEmpty()) {
                LogHelper.logErrorOther(TAG, "添加设备配置类的注解类型不能为空")
                return null
            }
            // Firmware lookups pass bleModel 0, so they match only by configModel, and an empty
            // configModel matches nothing.
            val matchedProvider = matchProvider(
                provider = provider,
                type = identifierType,
                configModel = param.configModel,
                bleModel = 0
            )
            if (matchedProvider != null) {
                return matchedProvider.getFirmwareUpdateConfig(param)
            }
        }
        return null
    }

    /**
     * Walks categories, then their models, then each model's configs, and returns the model (not
     * the config) that owns the first config whose configModel equals the argument. Returns null
     * when the category data has not been posted yet or nothing matches.
     */
    fun findSupportedModel(configModel: String): SupportedModelV2? {
        // 每个分类
        AppConfigManager.getCategoryLiveData().value?.forEach { category ->
            // 分类下的型号
            category.modelList.forEach {
                // 型号的配置
                it.configModelList.forEach { config ->
                    if (configModel == config.configModel) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * 查询匹配的添加设备时使用的设备配置
     * 无返回结果说明未适配
     */
    fun findAddDeviceConfig(param: GetAddDeviceConfigParam): AddDeviceConfig? {
        if (providers.isEmpty()) {
            loadProviders()
        }
        if (providers.isEmpty()) {
            LogHelper.logDebugOther(TAG, "设备配置类列表为空")
            return null
        }
        for (provider in providers) {
            val annotation: DeviceConfigModule? = provider.javaClass.getAnnotation(
                DeviceConfigModule::class.java
            )
            val identifierType = annotation?.value
            if (identifierType.isNullOrEmpty()) {
                LogHelper.logErrorOther(TAG, "添加设备配置类的注解类型不能为空")
                return null
            }
            // Add-device lookups use bleModel only when configModel is empty.
            val matchedProvider = matchProvider(
                provider = provider,
                type = identifierType,
                configModel = param.configModel,
                bleModel = param.bleModel
            )
            if (matchedProvider != null) {
                return matchedProvider.getAddDeviceConfig(param)
            }
        }
        return null
    }

    /**
     * 加载 DeviceConfigClass 中声明的带有 DeviceConfigModule 注解的设备配置类，并缓存其实例
     */
    private fun loadProviders() {
        // Each member property's type names a config class; only classes with a non-empty
        // DeviceConfigModule value are instantiated.
        val generatedFns = DeviceConfigClass::class.memberProperties
        generatedFns.forEach { fn ->
            val deviceConfigDataBus = (fn.returnType.classifier as KClass<*>?)
            if (deviceConfigDataBus != null) {
                val annotation: DeviceConfigModule = deviceConfigDataBus.java.getAnnotation(
                    DeviceConfigModule::class.java
                ) ?: return@forEach
                val moduleName = annotation.value
                if (moduleName.isNullOrEmpty()) {
                    return@forEach
                }
                // createInstance needs a constructor with no required parameters and throws
                // otherwise.
                val providerInfo = deviceConfigDataBus.createInstance() as DeviceConfigDataBusProvider
                providers.add(providerInfo)
            }
        }
    }

    /**
     * 根据 configModel 或 bleModel 匹配 DeviceConfigDataBusProvider
     */
    private fun matchProvider(
        provider: DeviceConfigDataBusProvider,
        type: String?,
        configModel: String,
        bleModel: Int,
    ): DeviceConfigDataBusProvider? {
        // A non-empty configModel decides alone, even when bleModel is set. For example,
        // configModel "" with bleModel 5 checks getBleModels() for 5, while configModel "X" never
        // looks at bleModel. Both empty or zero means no match.
        return if (configModel.isNotEmpty()) {
            if (provider.getConfigModels().contains(configModel)) {
                provider
            } else null
        } else if (bleModel != 0) {
            if (provider.getBleModels().contains(bleModel)) {
                provider
            } else null
        } else null
    }
}
