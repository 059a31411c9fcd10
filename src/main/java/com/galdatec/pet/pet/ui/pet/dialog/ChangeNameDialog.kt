/*
 * Shows a dialog for editing one name in a single text field. The `with…` methods store the title,
 * hint, initial text, button labels, length cap and confirm callback in fields, and
 * `createViewHandler` reads those fields once when the layout is bound, so they must be set before
 * that happens. The handler turns the text field into a small state machine: the confirm button is
 * enabled only for non-blank text, and a clear icon is shown only while the field has focus and
 * holds text. Confirm passes the trimmed text to the callback and then closes the dialog. A 500 ms
 * timer then focuses the field and opens the keyboard, and `onDestroy` disposes that timer.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.pet.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import com.blankj.utilcode.util.KeyboardUtils
import java.util.concurrent.TimeUnit

/**
 * 修改名称弹窗，带输入框和字符长度限制
 * */
class ChangeNameDialog : BaseDialog<ChangeNameDialog>() {

    /**
     * Written to the title view when the layout is handled. It stays empty unless `withTitle` is
     * called.
     */
    private var title = ""

    private var hintText = ""

    /**
     * Loaded into the field after the listeners are attached, so the confirm and clear-icon states
     * are recomputed from it.
     */
    private var initialText: String = ""

    /**
     * Null keeps the label from the layout, because the handler overwrites the button text only
     * for a non-null value. `confirmText` works the same way.
     */
    private var cancelText: String? = null

    private var confirmText: String? = null

    /**
     * Turned into a `LengthFilter` on the field, so typed or pasted input cannot grow beyond this
     * many characters.
     */
    private var maxLength = 50

    /**
     * Holds the delayed keyboard timer so that `onDestroy` can cancel it if the dialog goes away
     * before the 500 ms have passed.
     */
    private var subscription: Disposable? = null

    // 存储对 EditText 的引用
    private var editText: EditText? = null

    /**
     * Receives the trimmed field text and the clicked view. Nothing is returned from the confirm
     * handler itself.
     */
    private var onConfirmClick: ((String, View) -> Unit)? = null

    /**
     * Like the other builder methods, this only stores a value and returns the same instance for
     * chaining.
     */
    fun withInitialText(editText:String):ChangeNameDialog{
        this.initialText = editText
        return this
    }

    fun withHintText(hintTextIn:String):ChangeNameDialog{
        this.hintText = hintTextIn
        return this
    }

    fun withMaxLength(maxLength:Int):ChangeNameDialog{
        this.maxLength = maxLength
        return this
    }

    fun withTitle(title:String):ChangeNameDialog{
        this.title = title
        return this
    }

    override fun getLayoutId(): Int = R.layout.pet_dialog_text_edit

    override fun getCustomView(): View? = null

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                val btnConfirm = holder.getView<Button>(R.id.bt_confirm)
                val btnCancel = holder.getView<Button>(R.id.btn_negative)
                val etName = holder.getView<EditText>(R.id.et_name)
                this@ChangeNameDialog.editText = etName
                val titleView = holder.getView<TextView>(R.id.tv_title)
                val imgClear = holder.getView<ImageView>(R.id.img_clear)
                //设置弹窗title标题
                titleView.text = title
                confirmText?.let {
                    btnConfirm.text = it
                }
                cancelText?.let {
                    btnCancel.text = it
                }
                etName.hint = this@ChangeNameDialog.hintText
                editText?.isFocusable = true
                editText?.isFocusableInTouchMode = true
                editText?.requestFocus()
                // This is only a first guess from the emptiness of `initialText`. For example, an
                // initial text of two spaces enables the button here, but the `setText` call below
                // fires `onTextChanged`, which trims the text and disables the button again.
                btnConfirm.isEnabled = !TextUtils.isEmpty(this@ChangeNameDialog.initialText)
                etName.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                // Single debouncing drops rapid repeat taps, so the callback and `dismiss` run
                // once per burst of clicks.
                ClickUtils.applySingleDebouncing(btnConfirm) { v ->
                    this@ChangeNameDialog.onConfirmClick?.invoke(etName.text.toString().trim(), v)
                    // 关闭弹窗
                    this@ChangeNameDialog.dismiss()
                }
                etName.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // This runs on every edit, including the programmatic `setText` with the
                    // initial text and the clear-icon tap.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // 当输入框内容不为空且不全是空白字符时，确认按钮可点击
                        btnConfirm.isEnabled = !s.isNullOrEmpty() && s.trim().isNotEmpty()

                        // For example, typing "a" while focused shows the icon, and deleting back
                        // to empty hides it.
                        if (etName.hasFocus() && etName.text.toString().length > 0) {
                            imgClear.visibility = View.VISIBLE
                        } else {
                            imgClear.visibility = View.GONE
                        }
                    }
                })
                // Losing focus always hides the clear icon. Gaining focus shows it again only when
                // the field already has text.
                etName.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                    if (b) {
                        if ((etName.text.toString().length) > 0) {
                            imgClear.visibility = View.VISIBLE
                        } else {
                            imgClear.visibility = View.GONE
                        }
                    } else {
                        imgClear.visibility = View.GONE
                    }
                }
                btnCancel.setOnClickListener {
                    this@ChangeNameDialog.dismiss()
                }
                imgClear.setOnClickListener {
                    // Clearing the field goes through `onTextChanged`, which disables confirm and
                    // hides this icon.
                    etName.text.clear()
                }
                // Must come after the watcher is added so that the initial button and icon states
                // are derived from the real text.
                etName.setText(this@ChangeNameDialog.initialText)
                // Places the cursor after the loaded text so that typing appends to it.
                etName.setSelection(this@ChangeNameDialog.initialText.length)
                //延迟 500 毫秒后在主线程上聚焦并显示输入法
                this@ChangeNameDialog.subscription = Observable.timer(
                    500,
                    TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The delay gives the dialog window time to attach before focus is
                        // requested and the soft keyboard is shown. The emission is observed on
                        // AndroidSchedulers.mainThread().
                        editText?.requestFocus()
                        editText?.let { KeyboardUtils.showSoftInput(it) }
                    }
            }
        }
    }

    fun withOnConfirmClick(onConfirmClick: (String, View) -> Unit): ChangeNameDialog {
        this.onConfirmClick = onConfirmClick
        return this
    }

    fun withCancelText(text: String): ChangeNameDialog {
        this.cancelText = text
        return this
    }
    fun withConfirmText(text: String): ChangeNameDialog {
        this.confirmText = text
        return this
    }

    /**
     * Cancels a still-pending focus/keyboard emission so that it does not act on the field after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }

    companion object {
        const val WIDTH_RATIO = 0.76f
        const val DEFAULT_MAX_LENGTH = 50
        const val DEBOUNCE_MILLIS = 500L

        /**
         * Configures the instance: the width is a ratio of 0.76, touching outside does not cancel
         * it, the window resizes for the keyboard, and animation style is 0. It returns the dialog
         * without showing it.
         */
        fun createAndShow(fragmentManager: FragmentManager, owner: LifecycleOwner?): ChangeNameDialog {
            val dialog = ChangeNameDialog()
            dialog.setLifecycleOwner(owner)
            dialog.setFragmentManager(fragmentManager)
            dialog.setWidthRatio(
                WIDTH_RATIO
            )
            dialog.setOutCancel(false)
            dialog.setAdjustResize(true)
            dialog.setAnimStyle(0)
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
