/*
 * Wraps a TimerTask-receiver lambda so each run invokes it on this task.
 */
package concurrency

import java.util.TimerTask

class ActionTimerTask(val action: TimerTask.() -> Unit) : TimerTask() {
    override fun run() {
        this.action()
    }
}
