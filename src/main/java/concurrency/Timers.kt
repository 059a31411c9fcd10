/*
 * Builds java.util.Timer instances and schedules lambda-backed tasks on them. Each schedule helper
 * wraps the lambda with newTimerTask, hands it to one Timer.schedule or scheduleAtFixedRate
 * overload and returns the task so callers can cancel it. The top-level builders create a timer
 * through newTimer, schedule a single task on it and return the timer. The scheduleX variants use
 * fixed-delay timing, where a late run pushes later runs back, while the FixedRate variants keep
 * to the original rate and may run in quick succession to catch up.
 */
package concurrency

import java.util.Date
import java.util.Timer
import java.util.TimerTask

fun fixedRateTimer(
    name: String? = null,
    daemon: Boolean = false,
    startDelay: Long = 0,
    period: Long,
    action: TimerTask.() -> Unit
): Timer {
    val timer = newTimer(name, daemon)
    timer.scheduleFixedRateTask(startDelay, period, action)
    return timer
}

fun fixedRateTimerAt(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    action: TimerTask.() -> Unit
): Timer {
    val timer = newTimer(name, daemon)
    timer.scheduleFixedRateAtDate(startAt, period, action)
    return timer
}

fun newTimer(name: String?, isDaemon: Boolean): Timer {
    // A null name lets Timer pick its own thread name; isDaemon decides whether the timer thread
    // keeps the JVM alive.
    return if (name == null) Timer(isDaemon) else Timer(name, isDaemon)
}

fun Timer.scheduleTask(delay: Long, period: Long, action: TimerTask.() -> Unit): TimerTask {
    return newTimerTask(action).also {
        schedule(it, delay, period)
    }
}

fun Timer.scheduleDelayedTask(delay: Long, action: TimerTask.() -> Unit): TimerTask {
    return newTimerTask(action).also {
        schedule(it, delay)
    }
}

fun Timer.scheduleDatedTask(time: Date, period: Long, action: TimerTask.() -> Unit): TimerTask {
    return newTimerTask(action).also {
        schedule(it, time, period)
    }
}

fun Timer.scheduleAtDate(time: Date, action: TimerTask.() -> Unit): TimerTask {
    return newTimerTask(action).also {
        schedule(it, time)
    }
}

fun Timer.scheduleFixedRateTask(delay: Long, period: Long, action: TimerTask.() -> Unit): TimerTask {
    return newTimerTask(action).also {
        scheduleAtFixedRate(it, delay, period)
    }
}

fun Timer.scheduleFixedRateAtDate(
    time: Date,
    period: Long,
    action: TimerTask.() -> Unit
): TimerTask {
    return newTimerTask(action).also {
        scheduleAtFixedRate(it, time, period)
    }
}

fun scheduleTimer(
    name: String? = null,
    daemon: Boolean = false,
    startDelay: Long = 0,
    period: Long,
    action: TimerTask.() -> Unit
): Timer {
    val timer = newTimer(name, daemon)
    timer.scheduleTask(startDelay, period, action)
    return timer
}

fun scheduleTimerAt(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    action: TimerTask.() -> Unit
): Timer {
    val timer = newTimer(name, daemon)
    timer.scheduleDatedTask(startAt, period, action)
    return timer
}

fun newTimerTask(action: TimerTask.() -> Unit): TimerTask = ActionTimerTask(action)
