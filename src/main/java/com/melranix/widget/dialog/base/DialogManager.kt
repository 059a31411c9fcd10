/*
 * Keeps dialog configs in a list ordered by ascending mode and shows the list head by calling its
 * window. showDialog, showThrottled and removeConfig change the list and then make the head
 * current through showCurrent. A 100 ms ticker, started at construction, shows the head whenever
 * it differs from currentConfig, so configs that were only queued are picked up later.
 */
package com.melranix.widget.dialog.base

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Dialog 管理器，单例，处理 Dialog 的排队、显示、隐藏
 */
class DialogManager {

    companion object {

        const val TAG = "DialogManager"

        /**
         * Always the one manager held by InstanceHolder; each further DialogManager() would start
         * its own ticker.
         */
        val instance = InstanceHolder.manager
    }

    object InstanceHolder {
        val manager = DialogManager()
    }

    /**
     * Dialog 展示的队列
     */
    var dialogStack = ArrayList<DialogConfig>()

    /**
     * 当前正在显示的 Dialog 配置
     */
    var currentConfig: DialogConfig? = null
    var tempConfig: DialogConfig? = null

    var isShowing = false

    var canShow = false

    var lastShowTime = 0L

    init {
        subscribeTicker()
    }

    /**
     * 按照优先级排列 Dialog
     */
    fun insertByPriority(config: DialogConfig) {
        if (dialogStack.isEmpty()) {
            dialogStack.add(config)
        } else {
            // An existing equal entry is dropped first, so a config is never queued twice. The
            // config then goes before the first entry with a larger mode, and equal modes go after
            // the existing ones. Example: modes [1, 3, 5] plus 2 gives [1, 2, 3, 5].
            if (dialogStack.contains(config)) {
                dialogStack.remove(config)
            }
            dialogStack.forEach {
                if (config.mode < it.mode) {
                    dialogStack.add(dialogStack.indexOf(it), config)
                    // Returning right after the add stops forEach from walking the list it just
                    // changed.
                    return
                }
            }
            dialogStack.add(config)
        }
    }

    fun subscribeTicker() {
        // Polls every 100 ms on the main thread and shows the head only when it is not already
        // current; an error ends the stream without notice.
        Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ _ ->
                if (dialogStack.isNotEmpty() && dialogStack[0] != currentConfig) {
                    showDialog(dialogStack[0])
                }
            }, {
                // 忽略轮询中的异常
            })
    }

    fun removeSameKind(
        list: ArrayList<DialogConfig>,
        config: DialogConfig
    ) {
        // Removes only the first entry with the same uuid.
        list.firstOrNull { it.uuid == config.uuid }?.also {
            list.remove(it)
        }
    }

    fun updateCurrent() {
        currentConfig = if (dialogStack.size > 0) dialogStack[0] else null
    }

    /**
     * 隐藏一个 Dialog
     */
    fun removeConfig(config: DialogConfig) {
        if (config.cancelable) {
            // 如果这个 Dialog 可以取消，那么队列中所有的都取消
            dialogStack.clear()
        }
        removeSameKind(dialogStack, config)
        showCurrent()
    }

    fun showThrottled(config: DialogConfig) {
        // Within 100 ms of the last direct show, the config is only queued, and the ticker shows
        // it later.
        if (System.currentTimeMillis() - lastShowTime < 100) {
            insertByPriority(config)
        } else {
            lastShowTime = System.currentTimeMillis()
            showDialog(config)
        }
    }

    /**
     * 展示一个 Dialog
     */
    fun showDialog(config: DialogConfig) {
        if (config.cancelable) {
            // 如果这个 Dialog 可以取消，那么队列中所有的都取消
            dialogStack.clear()
        }
        insertByPriority(config)

        // 如果当前在展示 dialog，并且优先级更高，则将当前显示的 dialog 暂时隐藏，转而显示优先级高的
        if (isShowing && currentConfig != null) {
            canShow = false
            // Only a lower mode, meaning a higher priority, swaps the current dialog out;
            // otherwise the config just waits in the queue with canShow now false.
            if (config.mode < currentConfig!!.mode) {
                tempConfig = currentConfig!!.clone()
                currentConfig!!.window.onConfirm()
                showDialog(tempConfig!!)
            }
            return
        }

        canShow = true
        showCurrent()
    }

    fun showCurrent() {
        updateCurrent()
        currentConfig?.also {
            isShowing = true
            // canShow 为 true 或 lifecycleOwner 已处于 RESUMED 时才展示 Dialog
            if (canShow || it.lifecycleOwner.lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED
                )
            ) {
                it.window.onCancel()
            }
        }

        // Clears isShowing once the list is empty, so the next showDialog goes straight to
        // showCurrent.
        if (currentConfig == null) {
            isShowing = false
        }
    }
}
