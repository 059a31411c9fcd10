/*
 * Compares elapsed wall-clock time with whole days; for example, days = 1 needs at least 86400000
 * ms.
 */
package time

import java.util.concurrent.TimeUnit

object TimeHelper {
    /** Whether at least [days] whole days have passed since [timestamp] (milliseconds since the epoch). */
    fun isElapsedDays(timestamp: Long, days: Int): Boolean =
        System.currentTimeMillis() - timestamp >= TimeUnit.DAYS.toMillis(days.toLong())
}
