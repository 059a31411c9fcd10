// Stand-in for the app's cloud, which can't be had: the pet chart statistics (food eaten, eating
// speed, water drunk and how often), worked out per day or per month from the intake records that
// feeders and fountains report, kept per account in memory; and the food calculator's daily amount.
package cloud

import com.google.gson.JsonObject
import java.util.Calendar
import kotlin.math.pow
import kotlin.math.roundToInt

private const val PET_DEVICE = "/pet/api/petDeviceManaged/v1/"

/**
 * What the pets took, one record a meal or a drink: {petId, timestamp (s), and foodG with
 * speedSec (seconds the meal took) or waterML}. A device stand-in or a test adds them.
 */
val Account.petIntakes: MutableList<JsonObject>
    get() = state("petIntakes") { mutableListOf() }

private fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asInt

/** The request's records, grouped by the start of their day, or of their month for a year. */
private fun Call.buckets(): Map<Long, List<JsonObject>> = account().intakeBuckets(
    need("petId").toInt(),
    str("startTimestamp")?.toLongOrNull() ?: 0L,
    str("endTimestamp")?.toLongOrNull() ?: Long.MAX_VALUE,
    str("type") == "year",
)

/** The pet's records from start to end, grouped by the start of their day, or of their month. */
internal fun Account.intakeBuckets(petId: Int, start: Long, end: Long, byMonth: Boolean = false): Map<Long, List<JsonObject>> =
    petIntakes
        .filter { it.int("petId") == petId && it.get("timestamp").asLong in start..end }
        .groupBy { record ->
            Calendar.getInstance().run {
                timeInMillis = record.get("timestamp").asLong * 1000
                if (byMonth) set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                timeInMillis / 1000
            }
        }
        .toSortedMap()

/** Each bucket's total of key, leaving out buckets without it. */
internal fun Map<Long, List<JsonObject>>.totals(key: String): Map<Long, Int> =
    mapValues { (_, records) -> records.mapNotNull { it.int(key) } }
        .filterValues { it.isNotEmpty() }
        .mapValues { (_, values) -> values.sum() }

/** Each bucket's meal speeds (seconds), leaving out buckets without one. */
internal fun Map<Long, List<JsonObject>>.speeds(): Map<Long, List<Int>> =
    mapValues { (_, records) -> records.mapNotNull { it.int("speedSec") } }.filterValues { it.isNotEmpty() }

private fun amountStats(totals: Map<Long, Int>, listKey: String) = mapOf(
    "averageIntake" to totals.values.takeIf { it.isNotEmpty() }?.average()?.toInt(),
    "maxIntake" to totals.values.maxOrNull(),
    "minIntake" to totals.values.minOrNull(),
    listKey to totals.map { (day, total) -> mapOf("timestamp" to day, "intake" to total) },
)

internal fun chartEndpoints() = with(CloudStandIn) {
    route("/pet/api/petManaged/v1/calRecommendFeed") { call ->
        // The pet's resting energy need, 70 kcal x kg^0.75 a day, in grams of a food of the given
        // energy (kcal/kg), or of the food saved for the pet.
        val petId = call.need("petId")
        val pet = call.account().pets.firstOrNull { it.get("petId").asString == petId }
            ?: throw Refusal(RESOURCE_NOT_EXIST, "no pet $petId")
        val me = call.str("petFoodMeCalKg")?.toIntOrNull()
            ?: call.account().state("brands") { linkedMapOf<String, JsonObject>() }[petId]?.int("petFoodME")
        val grams = pet.int("weightInG")
        mapOf("petInfo" to pet.deepCopy().apply {
            if (me != null && me > 0 && grams != null && grams > 0) {
                addProperty("targetFoodIntakeInG", (70 * (grams / 1000.0).pow(0.75) / me * 1000).roundToInt())
            }
        })
    }
    route(PET_DEVICE + "getPetTakenFoodAmountStats") { call ->
        amountStats(call.buckets().totals("foodG"), "takeFoodAmountList")
    }
    route(PET_DEVICE + "getPetTakenFoodSpeedStats") { call ->
        val speeds = call.buckets().speeds()
        mapOf(
            "averageSpeed" to speeds.values.flatten().takeIf { it.isNotEmpty() }?.average()?.toInt(),
            "takeFoodSpeedList" to speeds.map { (day, values) ->
                mapOf("timestamp" to day, "minSpeed" to values.min(), "maxSpeed" to values.max())
            },
        )
    }
    route(PET_DEVICE + "getPetTakenWaterAmountStats") { call ->
        amountStats(call.buckets().totals("waterML"), "takeWaterAmountList")
    }
    route(PET_DEVICE + "getPetTakenWaterFrequencyStats") { call ->
        val times = call.buckets().mapValues { (_, records) -> records.count { it.int("waterML") != null } }
            .filterValues { it > 0 }
        mapOf(
            "averageIntakeTimes" to times.values.takeIf { it.isNotEmpty() }?.average()?.toInt(),
            "takeWaterFrequencyList" to times.map { (day, count) -> mapOf("timestamp" to day, "intakeTimes" to count) },
        )
    }
}
