// Stand-in for the app's cloud, which can't be had: the device endpoints. The device list of an
// account is empty until a device is added (by the app's own calls or by a test). The cloud hands
// each pass-through call (bypassV2, {"method", "data": {"cid", ...}}) to the addressed device,
// and a plain feeder or fountain stand-in (DeviceStandIn) answers it from its own state. A device's
// picture (deviceImg, deviceDefaultImg) is the stand-in's placeholder picture of its kind (DevicePictures.kt).
package cloud

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

private const val DEVICE = "/pet/api/deviceManaged/v1/"
private const val PET_DEVICE = "/pet/api/petDeviceManaged/v1/"

// Codes of app.cloud.CloudErrorCode that the device endpoints answer.
private const val DEVICE_OFFLINE = -11300000
private const val DEVICE_NOT_EXIST = -11301000

private val gson = Gson()

/** The account's devices, as Device {deviceName, deviceImg, deviceId, configModel, ...}. */
val Account.devices: MutableList<JsonObject>
    get() = state("devices") { CopyOnWriteArrayList() }

/** The stand-ins of the account's devices, by deviceId (the cid of a pass-through call). */
val Account.deviceStandIns: MutableMap<String, DeviceStandIn>
    get() = state("deviceStandIns") { ConcurrentHashMap() }

/** The account's logs (LogModel), newest first, as the devices wrote them. */
val Account.logs: MutableList<JsonObject>
    get() = state("logs") { CopyOnWriteArrayList() }

/**
 * Adds a device to the account, as network setup leaves it: online, with the given secondary
 * category ("feeder" or "fountain"), config model and Wi-Fi; its isSetup flag (the fountain's
 * setup) is set unless [setUp] is false, as for a device that has just joined; returns its stand-in.
 */
fun Account.addDevice(
    deviceId: String, name: String, secondaryCategory: String, configModel: String = "$secondaryCategory-1",
    wifiName: String = "home", setUp: Boolean = true,
): DeviceStandIn {
    val device = JsonObject().apply {
        addProperty("deviceName", name)
        // the picture of its model, as the cloud hands it out: here the placeholder of its kind
        addProperty("deviceImg", devicePictureUrl(secondaryCategory))
        addProperty("deviceDefaultImg", devicePictureUrl(secondaryCategory))
        addProperty("deviceId", deviceId)
        addProperty("connectionType", "wifi")
        addProperty("deviceModel", configModel)
        addProperty("configModel", configModel)
        addProperty("bizId", devices.size + 1)
        addProperty("secondaryCategory", secondaryCategory)
        add("deviceProp", JsonObject().apply {
            addProperty("connectionStatus", "online")
            addProperty("isSetup", if (setUp) 1.0 else 0.0)
            addProperty("powerSwitch", 1.0)
            addProperty("wifiName", wifiName)
            addProperty("wifiRssi", -50.0)
            // a feeder counts as set up once it knows the weight of one portion
            if (secondaryCategory == "feeder") addProperty("singleWeight_g", DeviceStandIn.SINGLE_PORTION_G.toDouble())
        })
    }
    devices.add(device)
    return DeviceStandIn(this, deviceId, secondaryCategory).also { deviceStandIns[deviceId] = it }
}

/**
 * A plain feeder or fountain: it keeps what the app sets (plans, schedules, voice, desiccant,
 * switches), feeds when told, and writes a record and a log for each meal it serves.
 */
class DeviceStandIn(private val account: Account, val deviceId: String, val category: String) {
    companion object {
        /** The weight of one portion that this feeder serves. */
        const val SINGLE_PORTION_G = 10
        /** The food a full feeder tank holds. */
        const val TANK_CAPACITY_G = 1000
    }

    var online = true
    var foodInTankG = 500
    var powerSwitch = 1
    /** Fountain: water in the tank (%), the outcome its zeroing steps report (0 success), water found by detection. */
    var waterPercent = 80
    var zeroingOutcome = 0
    var hasWater = true
    /** Fountain: the zeroing types (FountainZeroingType) that succeeded; with water found after both, setup is done. */
    val zeroedTypes = java.util.concurrent.CopyOnWriteArraySet<Int>()
    /** Feeder: what one portion of its food weighs, the food lying in its bowl, its zeroing reminder (0 none, 1, 2). */
    var portionWeightG = SINGLE_PORTION_G
    var foodInBowlG = 0
    var zeroStatus = 0
    /** Feeder: the last single-meal measure, SingleMealMeasure {single_weight_g, portion, state, type}. */
    private var mealMeasure: Map<String, Any>? = null
    val plans = CopyOnWriteArrayList<JsonObject>()
    val schedules = CopyOnWriteArrayList<JsonObject>()
    val alerts = CopyOnWriteArrayList<JsonObject>()
    val settings = ConcurrentHashMap<String, JsonElement>()
    private var nextId = 1

    /** Answers one pass-through method with its result, or refuses it. */
    fun answer(method: String, data: JsonObject): Any? {
        if (!online) throw Refusal(DEVICE_OFFLINE, "device offline")
        return when (method) {
            "getPetDeviceStatus" -> status()
            "getPetFunction" -> gson.toJsonTree(if (category == "fountain") FOUNTAIN_FUNCTION else FEEDER_FUNCTION)
            "startFountainZeroing" -> {
                if (zeroingOutcome == 0) zeroedTypes.add(data.int("type"))
                settings["FountainZeroingResult"] = gson.toJsonTree(mapOf("state" to zeroingOutcome)); null
            }
            "startFountainWaterDetection" -> {
                // Water found after the base and the tank were zeroed ends the fountain's setup.
                if (hasWater && zeroedTypes.containsAll(listOf(0, 1))) prop()?.addProperty("isSetup", 1.0)
                settings["FountainWaterDetectionResult"] = gson.toJsonTree(mapOf("state" to if (hasWater) 0 else 30)); null
            }
            "startFountainFlushing" -> {
                val end = System.currentTimeMillis() / 1000 + 60
                settings["FountainFlushingMode"] = gson.toJsonTree(mapOf("status" to 1, "durationSec" to 60, "endTimestamp" to end))
                mapOf("status" to 1, "durationSec" to 60, "endTimestamp" to end)
            }
            "getFountainFlushingMode" -> flushing()
            "getFountainRunningMode" -> settings["FountainRunningMode"] ?: JsonObject()
            "getFountainFilterInfo" -> settings["FountainFilterInfo"] ?: mapOf("remainDay" to 30)
            "getFountainAttractionMode" -> settings["FountainAttractionMode"] ?: mapOf("status" to 0)
            "startFountainAttractionMode" -> {
                settings["FountainAttractionMode"] = data.deepCopy().apply {
                    remove("cid"); remove("configModule"); addProperty("status", 1)
                    addProperty("endTimestamp", System.currentTimeMillis() / 1000 + (get("durationSec")?.asInt ?: 0))
                }
                null
            }
            "cancelFountainAttractionMode" -> { settings["FountainAttractionMode"] = gson.toJsonTree(mapOf("status" to 0)); null }
            "getFeedingPlanList" -> mapOf("total" to plans.size, "planList" to plans.map { summary(it) })
            "getFeedingPlanDetail" -> plan(data.int("planId"))
            "createFeedingPlan" -> mapOf("planId" to savePlan(nextId++, data, 1))
            "updateFeedingPlan" -> { savePlan(plan(data.int("planId")).int("planId"), data, plan(data.int("planId")).int("enable")); null }
            "updateFeedingPlanBatch" -> {
                data.getAsJsonArray("feedingPlanList").forEach { p ->
                    val old = plan((p as JsonObject).int("planId"))
                    savePlan(old.int("planId"), p, old.int("enable"))
                }
                null
            }
            "updateFeedingPlanStatus" -> {
                plan(data.int("planId")).addProperty("enable", data.int("enable"))
                mapOf("total" to plans.size, "state" to 0, "planList" to plans.map { summary(it) })
            }
            "deleteFeedingPlan" -> { plans.remove(plan(data.int("planId"))); null }
            "getNextScheduleForToday" -> nextSchedule()
            "manualFeeding" -> {
                // serving1 and serving2 are weights in grams (the app sends the grams of the portions picked)
                feed(data.int("serving1") + (data.get("serving2")?.takeIf { !it.isJsonNull }?.asInt ?: 0))
                null
            }
            "getPetDeviceAlertList" -> mapOf("list" to alerts)
            "resetPetAlert" -> { alerts.removeIf { it.str("type") == data.str("type") }; null }
            "setPetSwitch" -> { powerSwitch = data.int("powerSwitch"); null }
            // Feeder: food in the bowl's tank, its recalibration, the single-meal measure, zeroing.
            "getPetCurrentContentSize" -> contentSize()
            "updatePetContentSize" -> { tankVolumeMl = data.get("volume_ml")?.asFloat ?: tankVolumeMl; contentSize() }
            // Serves one portion into the bowl and weighs it; a tank with less than a portion reports scanty food.
            "startPetSingleMealMeasure" -> {
                mealMeasure = if (foodInTankG < portionWeightG) mapOf("single_weight_g" to 0, "portion" to 0, "state" to 0, "type" to "scantyFood")
                else {
                    foodInTankG -= portionWeightG
                    foodInBowlG += portionWeightG
                    mapOf("single_weight_g" to portionWeightG, "portion" to 1, "state" to 0, "type" to "success")
                }
                null
            }
            "getPetSingleMealMeasure" -> mealMeasure ?: mapOf("single_weight_g" to 0, "portion" to 0, "state" to 1, "type" to "testing")
            // The feeder counts as set up from then on with the weight of one portion saved.
            "savePetSingleMealMeasure" -> { prop()?.addProperty("singleWeight_g", data.int("single_weight_g").toDouble()); null }
            // The bowl's scale is zeroed only when it is empty.
            "setFeedingBowlToZero" -> if (foodInBowlG > 0) mapOf("failureType" to "zeroFail") else { zeroStatus = 0; JsonObject() }
            "getPetVoiceSetting" -> settings["PetVoiceSetting"]
                ?: mapOf("volume" to 50, "manualVoice" to 1, "scheduleVoice" to 1, "duration" to 10)
            "getPetDesiccantInfo" -> settings["PetDesiccantInfo"] ?: mapOf("remainTime" to 30)
            "getScheduleList" -> mapOf("scheduleList" to schedules)
            "getSchedule" -> schedules.firstOrNull { it.int("id") == data.int("id") }
                ?: throw Refusal(CloudStandIn.RESOURCE_NOT_EXIST, "no such schedule")
            "addSchedule" -> { schedules.add(data.deepCopy().apply { remove("cid"); remove("configModule"); addProperty("id", nextId++) }); null }
            "updateSchedule" -> {
                val i = schedules.indexOfFirst { it.int("id") == data.int("id") }
                if (i < 0) throw Refusal(CloudStandIn.RESOURCE_NOT_EXIST, "no such schedule")
                schedules[i] = data.deepCopy().apply { remove("cid"); remove("configModule") }
                null
            }
            "deleteSchedule" -> { schedules.removeIf { it.int("id") == data.int("id") }; null }
            else -> when {
                // Any other getter answers what its setter stored last; a setter stores its data.
                method.startsWith("get") -> settings[method.removePrefix("get")]
                else -> {
                    settings[method.removePrefix("set").removePrefix("update")] =
                        data.deepCopy().apply { remove("cid"); remove("configModule") }
                    null
                }
            }
        }
    }

    /** Raises an alert of type (FeederAlertType or FountainAlertType), as Alert {type, timeStamp}, until the app resets it. */
    fun raise(type: String) {
        alerts.add(JsonObject().apply { addProperty("type", type); addProperty("timeStamp", System.currentTimeMillis() / 1000) })
    }

    /** Serves weightG from the tank: a record of the meal and a log, and less food in the tank. */
    fun feed(weightG: Int) {
        if (weightG <= 0) throw Refusal(CloudStandIn.PARAMETER_INVALID, "nothing to feed")
        foodInBowlG += minOf(weightG, foodInTankG)
        foodInTankG = maxOf(0, foodInTankG - weightG)
        account.logs.add(0, JsonObject().apply {
            addProperty("timestamp", System.currentTimeMillis() / 1000)
            add("deviceInfo", JsonObject().apply { addProperty("id", deviceId); addProperty("avatar", "") })
            addProperty("text", "fed ${weightG}g")
            addProperty("value", weightG)
            addProperty("logType", "manualFeeding")
            addProperty("logId", account.logs.size + 1)
            addProperty("objectType", 2)
            addProperty("durationInS", 0)
        })
    }

    /** Feeder: the tank's volume (ml) that the app last set, and the food additions it recorded (epoch s). */
    var tankVolumeMl = 1000f
    val grainAdditions = CopyOnWriteArrayList<Long>()

    /** Days the food in the tank lasts at the enabled plans' daily total (30 without plans). */
    private fun contentSize(): Map<String, Any> {
        val daily = plans.filter { it.int("enable") == 1 }
            .sumOf { p -> p.getAsJsonArray("scheduleList").sumOf { (it as JsonObject).int("weight") } }
        return mapOf("daysRemain" to if (daily > 0) foodInTankG / daily else 30, "volume_ml" to tankVolumeMl,
            "contentInPot" to foodInTankG * 100 / TANK_CAPACITY_G)
    }

    /** FeederStatus or FountainStatus fields, as the app parses them. */
    private fun status() = JsonObject().apply {
        addProperty("energy", 100)
        addProperty("powerAdapter", 1)
        if (category == "fountain") {
            addProperty("switchState", powerSwitch)
            addProperty("isSetup", prop()?.get("isSetup")?.asInt ?: 0)
            addProperty("waterVolumePercent", waterPercent)
            (settings["FountainRunningMode"] as? JsonObject)?.let { add("runningMode", it) }
            add("flushingMode", gson.toJsonTree(flushing()))
            (settings["PetSleepMode"] as? JsonObject)?.let { add("sleepMode", it) }
        } else {
            addProperty("lastFeedWeight", account.logs.firstOrNull { it.obj("deviceInfo")?.str("id") == deviceId }?.int("value") ?: 0)
            prop()?.get("singleWeight_g")?.let { addProperty("singleWeight_g", it.asInt) }
            addProperty("contentInPot", foodInTankG * 100 / TANK_CAPACITY_G)
            addProperty("zeroStatus", zeroStatus)
        }
    }

    /** The device's properties as the cloud's device list holds them (deviceProp). */
    private fun prop(): JsonObject? = account.devices.firstOrNull { it.str("deviceId") == deviceId }?.obj("deviceProp")

    /** Fountain: flushing is on (status 1) until the end that its start set. */
    private fun flushing(): Any = (settings["FountainFlushingMode"] as? JsonObject)
        ?.takeIf { it.int("endTimestamp") > System.currentTimeMillis() / 1000 } ?: mapOf("status" to 0)

    private fun plan(planId: Int) = plans.firstOrNull { it.int("planId") == planId }
        ?: throw Refusal(CloudStandIn.RESOURCE_NOT_EXIST, "no such feeding plan")

    private fun savePlan(planId: Int, data: JsonObject, enable: Int): Int {
        val plan = JsonObject().apply {
            addProperty("planId", planId)
            addProperty("planName", data.str("planName") ?: "")
            add("scheduleList", data.get("scheduleList") ?: com.google.gson.JsonArray())
            addProperty("repeat", data.int("repeat"))
            addProperty("enable", enable)
        }
        val i = plans.indexOfFirst { it.int("planId") == planId }
        if (i >= 0) plans[i] = plan else plans.add(plan)
        return planId
    }

    private fun summary(plan: JsonObject) = JsonObject().apply {
        addProperty("planId", plan.int("planId"))
        addProperty("planName", plan.str("planName"))
        addProperty("enable", plan.int("enable"))
        addProperty("repeat", plan.int("repeat"))
        addProperty("dailyTotalWeightG", plan.getAsJsonArray("scheduleList").sumOf { (it as JsonObject).int("weight") })
    }

    /** The next enabled meal of today after now: state 0 with it, 1 when today's are over, 2 when none. */
    private fun nextSchedule(): Map<String, Any?> {
        val cal = java.util.Calendar.getInstance()
        val day = cal.get(java.util.Calendar.DAY_OF_WEEK) // 1 Sunday .. 7 Saturday
        val bit = if (day == java.util.Calendar.SUNDAY) 7 else day - 1
        val nowSec = cal.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + cal.get(java.util.Calendar.MINUTE) * 60
        val today = plans.filter { it.int("enable") == 1 && it.int("repeat") and (1 shl bit) != 0 }
            .flatMap { p -> p.getAsJsonArray("scheduleList").map { Pair(p.int("planId"), it as JsonObject) } }
        if (today.isEmpty()) return mapOf("state" to 2, "planDetail" to null)
        val next = today.filter { it.second.int("timeSec") > nowSec }.minByOrNull { it.second.int("timeSec") }
            ?: return mapOf("state" to 1, "planDetail" to null)
        return mapOf("state" to 0, "planDetail" to mapOf(
            "timeSec" to next.second.int("timeSec"), "weight" to next.second.int("weight"), "planId" to next.first))
    }
}

/** What a fountain offers: its light colours, light and water modes and attraction durations. */
private val FOUNTAIN_FUNCTION = mapOf(
    "device" to emptyMap<String, Any>(),
    "basicParam" to mapOf(
        "lightColorList" to listOf(mapOf("red" to 255, "green" to 0, "blue" to 0), mapOf("red" to 0, "green" to 0, "blue" to 255)),
        "lightModeList" to listOf(1, 2),
        "waterModeList" to listOf(1, 2)),
    "attractionMode" to mapOf("durationLevels" to listOf(3600, 7200)),
    "flushingMode" to mapOf("stopEnable" to 1, "durationSec" to 60),
    "filter" to mapOf("maxResetTime" to 30),
    "sleepMode" to emptyMap<String, Any>(),
    "notificationList" to listOf("lowWater"),
    "schedule" to mapOf("maxCount" to 10, "types" to listOf(1), "dailyActions" to mapOf("maxCount" to 10)))

/** What a feeder offers: its switches, meal call, calibration, plans, food tank and desiccant. */
private val FEEDER_FUNCTION = mapOf(
    "sleepMode" to mapOf("support" to 1),
    "slowFeedMode" to mapOf("support" to 1),
    "voice" to mapOf("supportVolume" to 1, "duration" to 10, "fileType" to listOf("pcm"), "sampleRate" to 32000,
        "sampleBit" to 16, "downloadTimeout" to 30, "protocolType" to 0),
    "deviceCalibration" to mapOf("support" to 1, "mealMeasureTimeout" to 60),
    "feedingPlan" to mapOf("support" to 1, "maxPlanCount" to 7, "maxMealCountPerPlan" to 10, "maxPortionPerMeal" to 10,
        "supportCorrection" to 1),
    "contentManagement" to mapOf("support" to 1),
    "notificationList" to listOf("lowFood"),
    "desiccant" to mapOf("support" to 1, "maxResetTime" to 30),
    "accurateFeeding" to mapOf("support" to 1))

/** The attraction modes that the cloud offers a fountain (each within FOUNTAIN_FUNCTION's colours and modes). */
private val FOUNTAIN_ATTRACTION_MODES = listOf(
    mapOf("modeId" to 1, "modeName" to "Red wave", "lightColor" to mapOf("red" to 255, "green" to 0, "blue" to 0),
        "lightMode" to 1, "waterMode" to 2),
    mapOf("modeId" to 2, "modeName" to "Blue calm", "tagName" to "new", "lightColor" to mapOf("red" to 0, "green" to 0, "blue" to 255),
        "lightMode" to 2, "waterMode" to 1))

private fun JsonObject.int(key: String): Int = get(key)?.takeIf { it.isJsonPrimitive }?.asInt ?: 0

/** A pass-through reply: the device's own envelope inside the cloud's. */
private fun passReply(result: Any?) = mapOf("code" to 0, "msg" to "success", "result" to result?.let { gson.toJsonTree(it) })

internal fun deviceEndpoints() = with(CloudStandIn) {
    devicePictureEndpoints()
    route("/pet/api/deviceManaged/v1/deviceList4Pet") { call -> mapOf("list" to call.account().devices) }
    route(DEVICE + "bypassV2") { call ->
        val account = call.account()
        // The app sends the device's method and data as the payload (app.cloud2.CloudJson).
        val method = call.payload?.str("method") ?: throw Refusal(PARAMETER_INVALID, "method missing")
        val data = call.data
        val device = account.deviceStandIns[data.str("cid")]
            ?: throw Refusal(DEVICE_NOT_EXIST, "no such device")
        passReply(device.answer(method, data))
    }
    route(PET_DEVICE + "getPetLogList") { call ->
        val account = call.account()
        val start = call.data.get("startTimestamp")?.asLong ?: 0L
        val end = call.data.get("endTimestamp")?.asLong ?: Long.MAX_VALUE
        val deviceId = call.str("deviceId")
        val maxId = call.data.get("logMaxId")?.takeIf { !it.isJsonNull }?.asInt
        val petId = call.data.get("petId")?.takeIf { !it.isJsonNull }?.asString
        val size = call.data.get("pageSize")?.asInt ?: 20
        val list = account.logs.filter { log ->
            val t = log.get("timestamp").asLong
            t in start..end && (deviceId == null || log.obj("deviceInfo")?.str("id") == deviceId) &&
                (petId == null || log.obj("petInfo")?.str("id") == petId) &&
                (maxId == null || log.int("logId") < maxId)
        }.take(size)
        mapOf("petLogList" to list)
    }
    // Gives the device's logs of logIdList to the pet: they are listed under it from then on.
    act(PET_DEVICE + "assignPetLog") { call ->
        val account = call.account()
        val deviceId = call.str("deviceId")
        val ids = call.data.getAsJsonArray("logIdList")?.map { it.asInt }.orEmpty()
        if (ids.isEmpty()) throw Refusal(PARAMETER_INVALID, "no logs to assign")
        val logs = account.logs.filter { it.int("logId") in ids && it.obj("deviceInfo")?.str("id") == deviceId }
        if (logs.size != ids.size) throw Refusal(CloudStandIn.RESOURCE_NOT_EXIST, "no such log")
        logs.forEach { it.add("petInfo", JsonObject().apply { addProperty("id", call.data.get("petId").asString); addProperty("avatar", "") }) }
    }
    route(PET_DEVICE + "getPetGrainList") { call ->
        val device = call.account().deviceStandIns[call.str("deviceId")] ?: throw Refusal(DEVICE_NOT_EXIST, "no such device")
        mapOf("grainAdditionList" to device.grainAdditions.map { mapOf("timestamp" to it) })
    }
    act(PET_DEVICE + "addPetGrain") { call ->
        val device = call.account().deviceStandIns[call.str("deviceId")] ?: throw Refusal(DEVICE_NOT_EXIST, "no such device")
        device.grainAdditions.add(call.data.get("timestamp")?.asLong ?: throw Refusal(PARAMETER_INVALID, "timestamp missing"))
    }
    route(PET_DEVICE + "getFountainAttractionModeConfig") { _ -> mapOf("attractionModeConfigList" to FOUNTAIN_ATTRACTION_MODES) }
    listOf("Feeder", "Fountain").forEach { kind ->
        route(PET_DEVICE + "getPet${kind}MessageNotify") { call ->
            call.account().state("notify$kind") { JsonObject() }
        }
        act(PET_DEVICE + "setPet${kind}MessageNotify") { call ->
            val stored = call.account().state("notify$kind") { JsonObject() }
            call.data.entrySet().forEach { (k, v) -> stored.add(k, v) }
        }
    }
}
