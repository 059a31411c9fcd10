/*
 * Models one stage of the firmware-update flow that tracks the pages it opened and the Rx
 * subscriptions it started. addPage records each page id before navigating, and removePage drops
 * ids and finishes the step once none remain. finish tells the listener first, then disposes every
 * subscription and drops the page list and listener. The protected Rx helpers put each
 * subscription's Disposable into the shared CompositeDisposable so that finish can tear it down.
 */
package com.galdatec.firmware.process.base

import androidx.navigation.NavController
import androidx.navigation.navOptions
import api.ApiFactory
import com.galdatec.firmware.R
import com.galdatec.firmware.ui.FirmwareUpdateActivity
import com.melranix.common.framework.mvvm.BaseViewModel
import app.logging.LogHelper
import app.firmware2.FirmwareRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

open class FirmwareStep @JvmOverloads constructor(
    /**
     * 所使用的页面在跳转前需要调用 addPage 方法以便管理
     */
    var pageIds: MutableList<Int>? = mutableListOf(),
    open var listener: StepListener? = null,
    open var viewModel: BaseViewModel? = null,
    // 默认由 ApiFactory 提供仓库对象
    open val firmwareRepository: FirmwareRepository = ApiFactory.create(FirmwareRepository::class.java),
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
) {

    val tag: String = this::class.java.simpleName

    private fun disposeResources() {
        // After dispose, RxJava's CompositeDisposable disposes anything added later at once, so
        // subscriptions bound after finish are cancelled immediately.
        compositeDisposable.dispose()
        compositeDisposable.clear()
        LogHelper.logVerboseNoTag("固件升级 ${javaClass.simpleName} 步骤释放了")
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    open fun onResume() {}

    open fun onPause() {
    }

    open fun onDismissed() {
    }

    /**
     * 每个步骤的完成/释放方法
     */
    open fun finish() {
        listener?.onStepFinished(this)
        disposeResources()
        // A later addPage rebuilds this list, so a finished step can still record pages.
        pageIds = null
        listener = null
    }

    fun addPage(navController: NavController?, pageId: Int, replace: Boolean = false) {
        // Ids of zero or below are ignored.
        if (pageId <= 0) return
        if (pageIds == null) {
            pageIds = mutableListOf()
        }
        if (navController == null) {
            // If the update activity is already on top, nothing is recorded or started; otherwise
            // the id is recorded and the activity is launched to show it.
            if (ActivityUtils.getTopActivity() is FirmwareUpdateActivity) return
            pageIds?.add(pageId)
            FirmwareUpdateActivity.start(pageId, replace)
            return
        }
        pageIds?.add(pageId)
        navController.navigate(pageId, null, navOptions {
            anim {
                enter = R.anim.firmware_slide_in_right
                exit = R.anim.firmware_slide_out_left
                popEnter = R.anim.firmware_slide_in_left
                popExit = R.anim.firmware_slide_out_right
            }
        })
    }

    fun removePage(pageId: Int) {
        if (pageIds.isNullOrEmpty()) return
        // Every occurrence is removed, so a page added twice goes away in one call.
        pageIds?.removeIf { it == pageId }
        // 所有页面都被移除后结束当前步骤
        if (pageIds.isNullOrEmpty()) finish()
    }

    protected fun Disposable.addDisposableExt() {
        compositeDisposable.add(this)
    }

    protected fun <T : Any> Observable<T>.bindObservable(): Observable<T> {
        // The Disposable is registered at subscribe time, once for each subscription.
        return doOnSubscribe { addDisposable(it) }
    }

    protected fun Completable.bindCompletable(): Completable {
        return doOnSubscribe { addDisposable(it) }
    }

    protected fun <T : Any> Observable<T>.subscribeOnNext(onNext: (t: T) -> Unit): Disposable {
        return bindObservable().subscribe(
            { onNext(it) },
            { viewModel?.postError(it) }
        )
    }
}
