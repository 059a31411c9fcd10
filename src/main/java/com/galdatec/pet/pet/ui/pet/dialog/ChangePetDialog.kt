/*
 * Shows a bottom sheet with a wheel of pet names, seeded from the constructor's list and current
 * name. The wheel starts at the index of `currentPet`, or at 0 when that name is not in the list.
 * Each scroll writes the name at the new position into `currentPet`. The positive button reports
 * that name and the picker's position to the listener and then dismisses, while the negative
 * button only dismisses.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.pet.R
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

/**
 * currentPet is overwritten while the wheel scrolls. After the picker is set up, it holds
 * an entry of petList unless petList is empty.
 */
class ChangePetDialog(var petList: List<String>, var currentPet: String) :
    BaseBottomSheetDialog<ChangePetDialog>() {

    // 选择宠物后的回调接口
    interface PetSelectListener {
        /**
         * `selectedPet` is the name tracked by the scroll listener, and `currentPosition` is read
         * from the picker at click time.
         */
        fun onPetSelected(selectedPet: String, currentPosition:Int)
    }

    /**
     * When null, the positive button simply closes the sheet.
     */
    private var listener: PetSelectListener? = null

    private var picker: WheelPicker<String>? = null

    private var positiveButton: AppCompatButton? = null

    private var negativeButton: AppCompatButton? = null

    // 提供一个方法来设置监听器
    fun withListener(listener: PetSelectListener) =  apply {
        // `apply` returns this dialog so the call can be chained after `createAndShow`.
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.pet_dialog_change_pet

    override fun getCustomView(): View? = null

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                // 初始化组件
                picker = holder.getView<WheelPicker<String>>(R.id.view_picker)
                positiveButton = holder.getView<AppCompatButton>(R.id.btn_positive)
                negativeButton = holder.getView<AppCompatButton>(R.id.btn_negative)

                // 初始化宠物选择器
                var currentPosition = this@ChangePetDialog.petList.indexOf(this@ChangePetDialog.currentPet).takeIf { it != -1 }
                    ?: 0

                // 设置宠物数据和初始位置
                picker?.apply {
                    setDataList(this@ChangePetDialog.petList)
                    // For example, with the list ["A","B"] and `currentPet` "C", `indexOf` gives
                    // -1, so the wheel starts at 0 and `currentPet` becomes "A". With an empty
                    // list, `getOrElse` keeps the original name.
                    setCurrentPosition(currentPosition)
                    // 设置选中宠物
                    this@ChangePetDialog.currentPet = this@ChangePetDialog.petList.getOrElse(currentPosition) { this@ChangePetDialog.currentPet }
                    // 为选择器设置滚动监听器
                    setOnWheelChangeListener { _, position ->
                        // 更新当前选中的宠物
                        this@ChangePetDialog.currentPet = this@ChangePetDialog.petList[position]
                    }

                    // 在内部滚动时应当使它们互相协调
                    setInCanScrollView(true)
                }

                // 确认按钮点击事件处理
                positiveButton?.setOnClickListener { view ->
                    val selectPet = this@ChangePetDialog.currentPet
                    // The listener is called only when the picker view exists, since otherwise the
                    // position is null.
                    picker?.currentPosition.takeIf { it != null }?.run {
                        listener?.onPetSelected(selectPet, this)
                    }
                    // Runs whether or not a listener was set.
                    dismiss()
                }

                // 取消按钮点击事件处理
                negativeButton?.setOnClickListener { view ->
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Only attaches the fragment manager. The caller adds the listener and shows the dialog.
         */
        fun createAndShow(fragmentManager: FragmentManager, petList: List<String>, currentPet : String) : ChangePetDialog {
            val dialog = ChangePetDialog(petList,currentPet)
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
