// Stand-in for the app's cloud, which can't be had: the pet endpoints (pets, tags, vets and visits,
// weight records and target, drinking goal, food brand, habits, today's alerts, the weekly report
// and the pet-device links), kept per account in memory; the tag catalogue comes from the pet app
// config (its commonTag item).
package cloud

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.atomic.AtomicInteger

private const val PET = "/pet/api/petManaged/v1/"
private const val PET_DEVICE = "/pet/api/petDeviceManaged/v1/"

private val ids = AtomicInteger(1000)
private const val DAY = 24 * 60 * 60L

/** The account's pets, as Pet {petId, petName, species, ..., deviceIdList}. */
val Account.pets: MutableList<JsonObject>
    get() = state("pets") { mutableListOf() }

private val Account.tags: MutableList<JsonObject>
    get() = state("petTags") { mutableListOf() }

private val Account.vets: MutableList<JsonObject>
    get() = state("vets") { mutableListOf() }

private val Account.visits: MutableList<JsonObject>
    get() = state("visits") { mutableListOf() }

/** Weight records, WeighDataDetail-like {weightId, petId, timestamp, weightInG}. */
private val Account.weights: MutableList<JsonObject>
    get() = state("weights") { mutableListOf() }

private val Account.brands: MutableMap<String, JsonObject>
    get() = state("brands") { linkedMapOf() }

/** Today's alerts per pet, {abnormalId, abnormalInfo, timestamp}; a test adds them. */
val Account.petAlerts: MutableMap<Int, MutableList<JsonObject>>
    get() = state("petAlerts") { linkedMapOf() }

private fun Call.int(key: String): Int? = data.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()

private fun Call.long(key: String): Long? = data.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull()

private fun Call.needInt(key: String): Int = int(key) ?: throw Refusal(CloudStandIn.PARAMETER_INVALID, "$key missing")

private fun Account.pet(petId: Int): JsonObject =
    pets.firstOrNull { it.get("petId").asInt == petId }
        ?: throw Refusal(CloudStandIn.RESOURCE_NOT_EXIST, "no pet $petId")

/** Copies the given fields of a pet request onto pet, leaving out what the request leaves out. */
private fun JsonObject.update(from: JsonObject) {
    from.entrySet().filter { it.key != "petId" && !it.value.isJsonNull }.forEach { add(it.key, it.value) }
}

/** The catalogue's tags of a type (addTag, visitTag) in the pet app config, as {id, tag, translation}. */
private fun commonTags(type: String): List<JsonObject> =
    CloudStandIn.store.appConfigs["pet"]?.getAsJsonArray("configList")?.map { it.asJsonObject }.orEmpty()
        .filter { it.str("configKey") == "commonTag" }
        .flatMap { JsonParser.parseString(it.str("configValue")).asJsonArray.map { group -> group.asJsonObject } }
        .filter { it.str("type").equals(type, ignoreCase = true) }
        .flatMap { it.getAsJsonArray("list").map { tag -> tag.asJsonObject } }

private fun List<Int>.mean(): Int? = takeIf { it.isNotEmpty() }?.average()?.toInt()

private fun change(now: Int?, before: Int?): Int? = if (now != null && before != null) now - before else null

private fun Account.devicePets(deviceId: String) = pets.filter { pet ->
    pet.getAsJsonArray("deviceIdList")?.any { it.asString == deviceId } == true
}

internal fun petEndpoints() = with(CloudStandIn) {
    // pets
    route(PET + "getPetList") { call -> mapOf("petList" to call.account().pets) }
    route(PET + "addPetList") { call ->
        val account = call.account()
        val list = call.data.getAsJsonArray("petList") ?: throw Refusal(PARAMETER_INVALID, "petList missing")
        val added = list.map { item ->
            val request = item.asJsonObject
            if (request.str("petName").isNullOrBlank()) throw Refusal(PARAMETER_INVALID, "petName missing")
            JsonObject().apply {
                addProperty("petId", ids.incrementAndGet())
                update(request)
                if (get("deviceIdList") == null) add("deviceIdList", JsonArray())
            }
        }
        account.pets.addAll(added)
        mapOf("petIdList" to added.map { it.get("petId").asInt })
    }
    act(PET + "updatePet") { call -> call.account().pet(call.needInt("petId")).update(call.data) }
    act(PET + "deletePet") { call ->
        val account = call.account()
        val pet = account.pet(call.needInt("petId"))
        account.pets.remove(pet)
    }
    route(PET + "getPetHabits") { call ->
        // How often the pet drinks a day, on average over the days of the last week that it drank.
        val account = call.account()
        val petId = call.needInt("petId")
        account.pet(petId)
        val now = System.currentTimeMillis() / 1000
        val drinks = account.intakeBuckets(petId, now - 7 * DAY, now)
            .map { (_, records) -> records.count { it.get("waterML") != null } }.filter { it > 0 }
        mapOf("takeWaterTimes" to drinks.mean())
    }

    // the pet-device links
    route(PET_DEVICE + "getPetByDeviceId") { call ->
        val pet = call.account().devicePets(call.need("deviceId")).firstOrNull()
        mapOf("petId" to pet?.get("petId")?.asInt, "nickName" to (pet?.str("petName") ?: ""), "avatarIcon" to (pet?.str("petAvatarIcon") ?: ""))
    }
    route(PET_DEVICE + "getDeviceByPetId") { call ->
        val pet = call.account().pet(call.needInt("petId"))
        mapOf("deviceId" to (pet.getAsJsonArray("deviceIdList")?.firstOrNull()?.asString ?: ""))
    }

    // Gives each listed device to the pet; a device belongs to one pet at a time.
    act(PET_DEVICE + "bindDevicesToPet") { call ->
        val account = call.account()
        val petId = call.needInt("petId")
        val pet = account.pet(petId)
        val deviceIds = call.data.getAsJsonArray("deviceIdList")?.map { it.asString }.orEmpty()
        if (deviceIds.isEmpty()) throw Refusal(PARAMETER_INVALID, "deviceIdList missing")
        val devices = deviceIds.map { id ->
            account.devices.firstOrNull { it.str("deviceId") == id } ?: throw Refusal(RESOURCE_NOT_EXIST, "no device $id")
        }
        account.pets.forEach { other ->
            val kept = other.getAsJsonArray("deviceIdList")?.filter { it.asString !in deviceIds }.orEmpty()
            other.add("deviceIdList", JsonArray().apply { kept.forEach { add(it) } })
        }
        deviceIds.forEach { pet.getAsJsonArray("deviceIdList").add(it) }
        devices.forEach { it.addProperty("petId", petId) }
    }

    // tags
    act(PET + "addPetTagRecord") { call ->
        val account = call.account()
        val petId = call.needInt("petId")
        account.pet(petId)
        val date = call.need("tagDate")
        val tags = call.data.getAsJsonArray("tags") ?: throw Refusal(PARAMETER_INVALID, "tags missing")
        tags.forEach { tag ->
            account.tags.add(JsonObject().apply {
                addProperty("petId", petId)
                addProperty("recordId", ids.incrementAndGet())
                addProperty("tagDate", date)
                addProperty("tag", tag.asString)
                addProperty("tagTranslation", tag.asString)
                addProperty("timestamp", System.currentTimeMillis() / 1000)
            })
        }
    }
    route(PET + "getAllPetTagRecordList") { call ->
        val petId = call.needInt("petId")
        mapOf("tagList" to call.account().tags.filter { it.get("petId").asInt == petId }.sortedByDescending { it.str("tagDate") })
    }
    route(PET + "getPetTagList") { call ->
        val common = commonTags("addTag")
        if (call.str("tagType") == "common") {
            // The catalogue, sent only when it is newer than the version that the app holds.
            val version = store.appConfigs["pet"]?.get("version")?.asLong ?: 0L
            mapOf("version" to version, "tagList" to common.takeIf { version > (call.long("version") ?: 0L) }?.map {
                mapOf("tagDate" to "", "tag" to it.str("tag"), "timestamp" to 0L, "recordId" to it.get("id").asInt, "tagTranslation" to it.str("translation"))
            })
        } else {
            // The account's own tags, those that the catalogue doesn't hold.
            val names = common.map { it.str("tag") }.toSet()
            mapOf("tagList" to call.account().tags.filter { it.str("tag") !in names }.distinctBy { it.str("tag") })
        }
    }
    act(PET + "deletePetTagRecordList") { call ->
        val petId = call.needInt("petId")
        val recordIds = call.data.getAsJsonArray("recordIdList")?.map { it.asInt }?.toSet() ?: emptySet()
        call.account().tags.removeIf { it.get("petId").asInt == petId && it.get("recordId").asInt in recordIds }
    }

    // vets and visits
    route(PET + "getAllVetList") { call -> mapOf("vetList" to call.account().vets) }
    act(PET + "addOrUpdateVet") { call ->
        val account = call.account()
        if (call.str("clinicName").isNullOrBlank()) throw Refusal(PARAMETER_INVALID, "clinicName missing")
        val vetId = call.int("vetId")
        val vet = vetId?.let { id -> account.vets.firstOrNull { it.get("vetId").asInt == id } }
            ?: JsonObject().also { it.addProperty("vetId", ids.incrementAndGet()); account.vets.add(it) }
        vet.update(call.data)
    }
    act(PET + "deleteVet") { call ->
        val vetId = call.needInt("vetId")
        if (!call.account().vets.removeIf { it.get("vetId").asInt == vetId }) throw Refusal(RESOURCE_NOT_EXIST, "no vet $vetId")
    }
    act(PET + "addOrUpdateVisit") { call ->
        val account = call.account()
        val petId = call.needInt("petId")
        account.pet(petId)
        val visitId = call.int("visitId")
        val visit = visitId?.let { id -> account.visits.firstOrNull { it.get("visitId").asInt == id } }
            ?: JsonObject().also { it.addProperty("visitId", ids.incrementAndGet()); account.visits.add(it) }
        visit.update(call.data)
        visit.addProperty("petId", petId)
    }
    route(PET + "getVisitByTimestamp") { call ->
        // Visits before the given time, newest first; without a time, all of them.
        // Each visit's tags come with their names from the catalogue, or as they are.
        val before = call.long("timestamp") ?: Long.MAX_VALUE
        val names = commonTags("visitTag").associate { it.str("tag") to it.str("translation") }
        mapOf("visitList" to call.account().visits
            .filter { (it.get("timestamp")?.asLong ?: 0L) < before }
            .sortedByDescending { it.get("timestamp")?.asLong ?: 0L }
            .map { visit ->
                val tags = visit.str("tags").orEmpty().split(",").filter { it.isNotEmpty() }
                visit.deepCopy().apply { addProperty("tagTranslations", tags.joinToString(",") { names[it] ?: it }) }
            })
    }
    act(PET + "deleteVetVisit") { call ->
        val visitId = call.needInt("visitId")
        if (!call.account().visits.removeIf { it.get("visitId").asInt == visitId }) throw Refusal(RESOURCE_NOT_EXIST, "no visit $visitId")
    }

    // weight
    act(PET + "addPetWeight") { call ->
        val account = call.account()
        val petId = call.needInt("petId")
        val weight = call.needInt("weightInG")
        if (weight <= 0) throw Refusal(PARAMETER_INVALID, "weight must be above 0")
        val pet = account.pet(petId)
        val timestamp = call.long("timestamp") ?: (System.currentTimeMillis() / 1000)
        account.weights.add(JsonObject().apply {
            addProperty("weightId", ids.incrementAndGet())
            addProperty("petId", petId)
            addProperty("timestamp", timestamp)
            addProperty("weightInG", weight)
        })
        // The pet's weight is its latest record.
        val latest = account.weights.filter { it.get("petId").asInt == petId }.maxByOrNull { it.get("timestamp").asLong }
        pet.addProperty("weightInG", latest?.get("weightInG")?.asInt ?: weight)
    }
    act(PET + "deletePetWeight") { call ->
        val weightId = call.needInt("weightId")
        if (!call.account().weights.removeIf { it.get("weightId").asInt == weightId }) throw Refusal(RESOURCE_NOT_EXIST, "no weight $weightId")
    }
    route(PET + "getWeightByTimestamp") { call ->
        // A page of records before the given time, newest first.
        val petId = call.needInt("petId")
        val before = call.long("timestamp")?.takeIf { it > 0 } ?: Long.MAX_VALUE
        mapOf("weihtgList" to call.account().weights
            .filter { it.get("petId").asInt == petId && it.get("timestamp").asLong < before }
            .sortedByDescending { it.get("timestamp").asLong }
            .take(20))
    }
    route(PET + "getWeightStatsByTimestamp") { call ->
        val petId = call.need("petId").toInt()
        val start = call.long("startTimestamp") ?: 0L
        val end = call.long("endTimestamp") ?: Long.MAX_VALUE
        val all = call.account().weights.filter { it.get("petId").asInt == petId }.sortedBy { it.get("timestamp").asLong }
        val inRange = all.filter { it.get("timestamp").asLong in start..end }
        call.account().pet(petId)
        val grams = inRange.map { it.get("weightInG").asInt }
        // The range's figures, as the weight chart's tiles show them: least, most, average, the
        // change from the first record to the last, and on how many days a weight was recorded.
        val days = inRange.map { it.get("timestamp").asLong * 1000 }
            .map { java.util.Calendar.getInstance().apply { timeInMillis = it }.run { get(java.util.Calendar.YEAR) * 400 + get(java.util.Calendar.DAY_OF_YEAR) } }
        mapOf(
            "weihtgList" to inRange,
            "lastWeightInG" to all.lastOrNull()?.get("weightInG")?.asInt,
            "weightStats" to if (grams.isEmpty()) null else mapOf(
                "minWeightInG" to grams.min(),
                "maxWeightInG" to grams.max(),
                "avgWeightInG" to grams.average().toInt(),
                "weightChangeInG" to grams.last() - grams.first(),
                "recordDays" to days.distinct().size,
            ),
        )
    }
    act(PET + "setPetWeightTarget") { call ->
        val pet = call.account().pet(call.needInt("petId"))
        val target = call.needInt("targetWeightInG")
        if (target <= 0) throw Refusal(PARAMETER_INVALID, "target must be above 0")
        pet.update(call.data)
    }

    // drinking goal
    act(PET + "setPetDrinkTarget") { call ->
        val pet = call.account().pet(call.needInt("petId"))
        val target = call.needInt("targetDrinkInML")
        if (target <= 0) throw Refusal(PARAMETER_INVALID, "target must be above 0")
        pet.addProperty("targetDrinkInML", target)
    }

    // food brand
    route(PET + "getBrandMEByPetId") { call ->
        call.account().brands[call.int("petId")?.toString() ?: call.str("deviceId") ?: ""] ?: JsonObject()
    }
    act(PET + "addOrUpdateBrandME") { call ->
        val key = call.int("petId")?.toString() ?: call.need("deviceId")
        call.account().brands[key] = call.data
    }

    // today's alerts
    route(PET + "getPetTodayAbnormalList") { call ->
        mapOf("abnormalList" to (call.account().petAlerts[call.needInt("petId")] ?: emptyList<JsonObject>()))
    }
    act(PET + "closePetTodayAbnormalNotify") { call ->
        val id = call.needInt("abnormalId")
        val list = call.account().petAlerts[call.needInt("petId")]
        if (list == null || !list.removeIf { it.get("abnormalId").asInt == id }) throw Refusal(RESOURCE_NOT_EXIST, "no alert $id")
    }

    // the weekly report: the week's weight records and the intake records, each against the week before
    route(PET_DEVICE + "getPetWeeklyReportInfo") { call ->
        val account = call.account()
        val petId = call.needInt("petId")
        val start = call.long("startTimestamp") ?: 0L
        val end = call.long("endTimestamp") ?: Long.MAX_VALUE
        val pet = account.pet(petId)
        fun weights(from: Long, to: Long) = account.weights
            .filter { it.get("petId").asInt == petId && it.get("timestamp").asLong in from..to }.map { it.get("weightInG").asInt to it }
        val week = weights(start, end)
        val thisWeek = account.intakeBuckets(petId, start, end)
        val lastWeek = account.intakeBuckets(petId, start - 7 * DAY, start - 1)
        val food = thisWeek.totals("foodG")
        val water = thisWeek.totals("waterML")
        val lastWater = lastWeek.totals("waterML")
        val speed = thisWeek.speeds()
        mapOf(
            "weightDataList" to week.map { (grams, record) -> mapOf("timestamp" to record.get("timestamp").asLong, "weightG" to grams) },
            "totalWeightCount" to week.size,
            "averageWeightG" to week.map { it.first }.mean(),
            "averageWeightGChanges" to change(week.map { it.first }.mean(), weights(start - 7 * DAY, start - 1).map { it.first }.mean()),
            "takeFoodAmountDataList" to food.map { (day, grams) -> mapOf("timestamp" to day, "intakeG" to grams) },
            "averageIntakeG" to food.values.toList().mean(),
            "averageIntakeGChanges" to change(food.values.toList().mean(), lastWeek.totals("foodG").values.toList().mean()),
            "takeFoodSpeedDataList" to speed.map { (day, seconds) -> mapOf("timestamp" to day, "minSpeed" to seconds.min(), "maxSpeed" to seconds.max()) },
            "averageSpeedInS" to speed.values.flatten().mean(),
            "averageSpeedInSChanges" to change(speed.values.flatten().mean(), lastWeek.speeds().values.flatten().mean()),
            "takeWaterAmountDataListThisWeek" to water.map { (day, ml) -> mapOf("timestamp" to day, "intakeML" to ml) },
            "takeWaterAmountDataListLastWeek" to lastWater.map { (day, ml) -> mapOf("timestamp" to day, "intakeML" to ml) },
            "averageIntakeML" to water.values.toList().mean(),
            "averageIntakeMLChanges" to change(water.values.toList().mean(), lastWater.values.toList().mean()),
            "deviceId" to pet.getAsJsonArray("deviceIdList")?.firstOrNull()?.asString,
        )
    }
    // intake statistics: ChartEndpoints.kt
}
