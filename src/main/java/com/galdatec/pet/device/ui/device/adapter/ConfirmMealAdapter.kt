/*
 * Binds each feeding Schedule row of a meal confirmation list, showing its time and weight, with
 * plus and minus buttons that change the weight in place by one step. The step is the current
 * Feeder's singleWeightG, read from DeviceManager on every bind. The cap is that step times the
 * Feeder's portionPerMeal. onBindViewHolder draws the row and wires the clicks. changeWeight
 * mutates the Schedule and reports the delta through amountChange, and updateButtons runs after
 * each change to set both icons and enabled states.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.settings.UnitConverter
import app.tracking.SensorsTracker
import com.chad.library.adapter4.viewholder.QuickViewHolder as LayoutViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.Schedule
import com.galdatec.pet.device.utils.RepeatDateUtil
import com.galdatec.pet.device.utils.setDebouncedClickListener
import com.galdatec.resource.R

/**
 * stepAmount is only sent as a tracking property on clicks, and amountChange receives the signed
 * change of one click, not the new total.
 */
class ConfirmMealAdapter(
    val stepAmount: Int,
    val amountChange: (Int) -> Unit
) : BaseQuickAdapter<Schedule, LayoutViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): LayoutViewHolder {
        return LayoutViewHolder(com.galdatec.pet.device.R.layout.device_item_feeding_plan_confirm_meal, parent)
    }

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int, item: Schedule?) {
        // When there is no current feeder, or it has no status, the step is 1 g.
        val singleWeightG = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.let {
            it.singleWeightG
        } ?: 1
        val imMealAdd = holder.getView<ImageView>(com.galdatec.pet.device.R.id.im_meal_add)
        val imMealMinus = holder.getView<ImageView>(com.galdatec.pet.device.R.id.im_meal_minus)
        val tv_meal_time = holder.getView<TextView>(com.galdatec.pet.device.R.id.tv_meal_time)
        val tvMealAmount = holder.getView<TextView>(com.galdatec.pet.device.R.id.tv_meal_amount)
        // Integer division rounds the shown weight down to a whole number of steps, e.g. a weight
        // of 25 with a 10 g step shows 20.
        tvMealAmount.text = UnitConverter.formatFoodWeightWithUnit((item?.weight ?: 0) / singleWeightG * singleWeightG, " ")
        tv_meal_time.text = RepeatDateUtil.formatTime(context, item?.timeSec ?: 0)
        updateButtons(imMealAdd, imMealMinus, item?.weight ?: 0, singleWeightG)
        // The listener captures this bind's item, so a click edits that Schedule object directly.
        imMealAdd.setDebouncedClickListener {
            SensorsTracker.trackElementClick(imMealAdd,
                "plus_sign_${singleWeightG}",
                "recalibrate_feeding_plan_page",
                stepAmount.toString()
            )
            if (item != null) {
                changeWeight(tvMealAmount, this, imMealAdd, imMealMinus, singleWeightG, item, singleWeightG)
            }
        }
        imMealMinus.setDebouncedClickListener {
            SensorsTracker.trackElementClick(imMealMinus,
                "minus_sign_${singleWeightG}",
                "recalibrate_feeding_plan_page",
                stepAmount.toString()
            )
            if (item != null) {
                changeWeight(tvMealAmount, this, imMealAdd, imMealMinus, singleWeightG, item, -singleWeightG)
            }
        }
    }

    fun changeWeight(amountTv: TextView, adapter: ConfirmMealAdapter, addIv: ImageView, minusIv: ImageView,  weightPerGranule: Int, item: Schedule, amount: Int) {
        // Mutates the Schedule held in the adapter's list, so the new weight survives rebinding;
        // the text set here shows item.weight without the rounding used in onBindViewHolder.
        item.weight += amount
        amountTv.text = UnitConverter.formatFoodWeightWithUnit(item.weight, " ")
        adapter.amountChange.invoke(amount)
        updateButtons(addIv, minusIv, item.weight, weightPerGranule)
    }

    /**
     * Plus turns off once amountG reaches weightPerGranule times the Feeder's portionPerMeal (1
     * with no Feeder): with a 10 g step and 5 portions, 50 g disables it. Minus turns off at one
     * step or less, so at 10 g it shows the unavailable icon and is disabled.
     */
    fun updateButtons(add: ImageView, minus: ImageView, amountG: Int, weightPerGranule: Int) {
        val deviceStatus = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val maxAmount = deviceStatus?.portionPerMeal ?: 1

        if (amountG >= weightPerGranule * maxAmount) {
            add.setImageResource(R.drawable.icon_increase_unavailable_01_20)
        } else {
            add.setImageResource(R.drawable.icon_increase_01_20)
        }

        if (amountG <= weightPerGranule) {
            minus.setImageResource(R.drawable.icon_reduce_unavailable_01_20)
        } else {
            minus.setImageResource(R.drawable.icon_reduce_default_20)
        }
        minus.isEnabled = amountG > weightPerGranule

        val deviceStatus2 = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val maxAmount2 = deviceStatus2?.portionPerMeal ?: 1

        add.isEnabled = !(amountG >= weightPerGranule * maxAmount2)
    }
}
