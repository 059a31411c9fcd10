/*
 * Lists feeding-plan meals in two forms built from the same FeedingPlanMealBinding layout: a
 * placeholder row that shows only the add text, and a meal row that shows the meal time and
 * weight. The form a row gets is decided by the item's own viewType, mapped in onItemViewType.
 * Weight text comes from formatTotal using the shared weightUnit field, so the unit set for the
 * whole adapter controls both the number format and the suffix.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.device.model.feeder.MealItem
import com.galdatec.pet.device.utils.RepeatDateUtil
import app.databinding.FeedingPlanMealBinding
import app.settings.AppLanguageUtil
import app.settings.UnitConverter

class MealAdapter : BaseMultiItemAdapter<MealItem>() {

    /**
     * Read at bind time by every meal row and used as formatTotal's default unit; changing it does
     * not refresh rows already shown.
     */
    var weightUnit: String = FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw
    
    // ViewHolder for plain (placeholder) state
    class PlainMealHolder(val binding: FeedingPlanMealBinding) : RecyclerView.ViewHolder(binding.root)
    // ViewHolder for meal state
    class MealHolder(val binding: FeedingPlanMealBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * Both renderers inflate the same layout, and each onBind sets the visibility of both
         * mealLayout and addText, so a reused holder never keeps the other form's state.
         */
        addItemType(VIEW_TYPE_PLACEHOLDER, MealPlainRenderer())
            .addItemType(VIEW_TYPE_MEAL, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MealItem, MealHolder> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MealHolder {
                    val binding = FeedingPlanMealBinding.inflate(LayoutInflater.from(context), parent, false)
                    return MealHolder(binding)
                }
                override fun onBind(holder: MealHolder, position: Int, item: MealItem?) {
                    val binding = holder.binding
                    binding.mealLayout.setVisibility(View.VISIBLE)
                    binding.addText.setVisibility(View.GONE)

                    item?.run {
                        // A missing schedule shows time 0 and weight 0 instead of skipping the
                        // row.
                        binding.mealTimeText.text = RepeatDateUtil.formatTime(context, schedule?.timeSec ?: 0)
                        val formatText = formatTotal(listOf(schedule?.weight ?: 0))
                        // Example: a schedule weight of 25 with a non-oz unit gives "25" followed
                        // by a space and the unit string.
                        binding.mealWeightText.text = formatText + " " + weightUnit
                    }
                }
            })
            .onItemViewType { position, list ->
                // 分发 ViewType
                if (list[position].viewType == VIEW_TYPE_PLACEHOLDER) VIEW_TYPE_PLACEHOLDER else VIEW_TYPE_MEAL
            }
    }

    /**
     * Sums the weights and formats them by unit. The oz unit converts the sum with
     * UnitConverter.gramsToOz and prints one decimal in the app locale; any other unit prints the
     * integer sum. An empty list sums to 0. A null list gives a zero in the same style: "0" for
     * non-oz units, and a one-decimal zero with the locale's decimal separator for oz. Example:
     * [30, 20] with a non-oz unit returns "50".
     */
    fun formatTotal(list: List<Int>?, unit: String = weightUnit): String {
        return if (unit == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw) {
            list?.let {
                val sum = it.sumOf { weight -> weight }
                String.format(
                    AppLanguageUtil.resolveLocale(),
                    "%.1f",
                    UnitConverter.gramsToOz(sum)
                )
            } ?: String.format(AppLanguageUtil.resolveLocale(), "%.1f", 0.0)
        } else {
            list?.let {
                it.sumOf { weight -> weight }.toString()
            } ?: "0"
        }
    }

    companion object {
        /**
         * Only an item viewType equal to this value gives a placeholder row; any other value is
         * drawn as a meal row.
         */
        private const val VIEW_TYPE_PLACEHOLDER = 0
        private const val VIEW_TYPE_MEAL = 1
    }

    // renderer for placeholder state
    private class MealPlainRenderer : BaseMultiItemAdapter.OnMultiItemAdapterListener<MealItem, PlainMealHolder> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PlainMealHolder {
            val binding = FeedingPlanMealBinding.inflate(LayoutInflater.from(context), parent, false)
            return PlainMealHolder(binding)
        }

        override fun onBind(holder: PlainMealHolder, position: Int, item: MealItem?) {
            val binding = holder.binding
            // The placeholder ignores the item and shows only the add text.
            binding.mealLayout.setVisibility(View.GONE)
            binding.addText.setVisibility(View.VISIBLE)
        }
    }
}
