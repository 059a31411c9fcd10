/*
 * Binds drink and eat goal cards in a RecyclerView list, each inflated from a data-binding layout.
 * Each bind first picks a style by card type: applyDrinkStyle or applyEatStyle overwrites a set of
 * adapter-wide resource fields, and applyTypeStyle pushes them onto the views and resets the
 * progress ring. Then one of five bind methods, chosen by card status, fills in text, sets click
 * handlers and toggles visibility. The style fields are shared by all holders, so the style call
 * must run before applyTypeStyle and the bind method within the same bind. Clicks go through the
 * handle methods, which forward to the GoalClickListener and report the view to
 * SensorsDataAutoTrackHelper.
 */
package com.galdatec.pet.pet.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.model.GoalCardStatusEnum
import com.galdatec.pet.pet.model.GoalCardTypeEnum
import com.galdatec.pet.pet.model.GoalViewItem
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.common.util.ResourceUtils
import app.databinding3.GoalCardBinding
import extensions.setClickableSpans
import app.settings.UnitConverter

class GoalViewAdapter : BaseQuickAdapter<GoalViewItem, GoalViewAdapter.GoalViewHolder>() {

    /**
     * Callbacks for card actions. onAddClick is reached from the hint button in both the
     * with-target and no-target states. onIntakeClick is called straight from a text span and is
     * not reported to the analytics helper.
     */
    interface GoalClickListener {
        fun onCardClick(view: View, item: GoalViewItem)
        fun onAddClick(view: View, item: GoalViewItem)
        fun onSetTargetClick(view: View, item: GoalViewItem)
        fun onRecordClick(view: View, item: GoalViewItem)
        fun onIntakeClick(view: View, item: GoalViewItem)
    }

    /**
     * Stays null until setGoalClickListener is called. Every handler uses a safe call, so earlier
     * clicks are only tracked.
     */
    private var clickListener: GoalClickListener? = null

    /**
     * These start with the same values that applyDrinkStyle sets. Every DRINK or EAT bind
     * overwrites them, and they keep their last values between binds. titleText and unitText are
     * read once when the adapter is built, then again on each styled bind.
     */
    private var headColorRes: Int = R.color.galdatec_brand_03_a
    private var frequencyIconRes: Int = R.drawable.icon_drink_frequency_40
    private var toGoIconRes: Int = R.drawable.icon_drink_to_go_40
    private var backgroundRes: Int = R.drawable.resource_shape_galdatec_brand_02_e_radius24
    private var textColorRes: Int = R.color.galdatec_brand_03_aa
    private var buttonBackgroundRes: Int = R.drawable.resource_shape_galdatec_brand_03_a_radius15
    private var trackIconRes: Int = R.drawable.icon_track_health_32
    private var titleText: String = ResourceUtils.getString(R.string.pet_home_fountain_07)
    private var unitText: String = UnitConverter.getWaterBulkUnit()
    private var contentColorRes: Int = R.color.galdatec_brand_03_aa
    private var actionBackgroundRes: Int = R.drawable.resource_shape_galdatec_brand_03_aa_radius20

    inner class GoalViewHolder(val binding: GoalCardBinding) : RecyclerView.ViewHolder(binding.root)

    fun setGoalClickListener(clickListener: GoalClickListener) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): GoalViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<GoalCardBinding>(
            LayoutInflater.from(parent.context),
            com.galdatec.pet.pet.R.layout.pet_item_goal_card,
            parent,
            false
        )
        return GoalViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: GoalViewHolder,
        position: Int,
        item: GoalViewItem?
    ) {
        // Reset on every bind, with an empty argument formatted into the string, so a recycled
        // holder shows no earlier subtitle.
        holder.binding.subtitleText.text = ResourceUtils.formatString(R.string.pet_home_fountain_10,"")
        // For a null item or any other type, the else branch runs applyTypeStyle with the drink
        // gradient. The style fields are not reset there, so icons and colors come from the last
        // styled bind, or from the initial values.
        when (item?.type?.type) {
            GoalCardTypeEnum.DRINK -> {
                applyDrinkStyle()
                applyTypeStyle(holder, GoalCardTypeEnum.DRINK)
            }
            GoalCardTypeEnum.EAT -> {
                applyEatStyle()
                applyTypeStyle(holder, GoalCardTypeEnum.EAT)
            }
            else -> applyTypeStyle(holder, GoalCardTypeEnum.DRINK)
        }

        // Each branch sets the visibility of every view it touches, because holders are reused.
        // For a null item or an unmatched status, no bind method runs, and the views keep what the
        // recycled holder last showed.
        when (item?.type?.status) {
            GoalCardStatusEnum.UNBIND_NO_DEVICE_AVAILABLE -> item?.let {
                bindUnboundNoDevice(
                    holder,
                    it
                )
            }
            GoalCardStatusEnum.UNBIND_DEVICE_AVAILABLE -> item?.let {
                bindUnbindAvailable(
                    holder,
                    it
                )
            }
            GoalCardStatusEnum.BIND_NOT_SETUP -> item?.let { bindNotSetup(holder, it) }
            GoalCardStatusEnum.BIND_HAVE_TARGET -> item?.let { bindWithTarget(holder, it) }
            GoalCardStatusEnum.BIND_NO_TARGET -> item?.let { bindNoTarget(holder, it) }
            else -> {}
        }

        // 点击背景->卡片点击
        holder.binding.root.setOnClickListener{
            // The item may be null here, and then only the analytics call runs.
            handleCardClick(item, it)
        }
    }

    private fun applyDrinkStyle() {
        headColorRes = R.color.galdatec_brand_03_a
        frequencyIconRes = R.drawable.icon_drink_frequency_40
        toGoIconRes = R.drawable.icon_drink_to_go_40
        backgroundRes = R.drawable.resource_shape_galdatec_brand_02_e_radius24
        textColorRes = R.color.galdatec_brand_03_aa
        buttonBackgroundRes = R.drawable.resource_shape_galdatec_brand_03_a_radius15
        trackIconRes = R.drawable.icon_track_health_32
        titleText = ResourceUtils.getString(R.string.pet_home_fountain_07)
        unitText = UnitConverter.getWaterBulkUnit()
        contentColorRes = R.color.galdatec_brand_03_aa
        actionBackgroundRes = R.drawable.resource_shape_galdatec_brand_03_aa_radius20
    }

    private fun applyEatStyle() {
        headColorRes = R.color.galdatec_brand_01_a
        frequencyIconRes = R.drawable.icon_eat_frequency_40
        toGoIconRes = R.drawable.icon_eat_to_go_40
        backgroundRes = R.drawable.resource_shape_galdatec_brand_01_e_radius24
        textColorRes = R.color.galdatec_brand_01_aa
        buttonBackgroundRes = R.drawable.resource_shape_galdatec_brand_01_aa_radius15
        trackIconRes = R.drawable.icon_track_eat_32
        titleText = ResourceUtils.getString(R.string.pet_home_fountain_11)
        unitText = UnitConverter.getFoodWeightUnit()
        contentColorRes = R.color.galdatec_brand_01_aa
        actionBackgroundRes = R.drawable.resource_shape_galdatec_brand_01_aa_radius20
    }

    /**
     * Reads the style fields, so the matching apply*Style call must come first. The ring is reset
     * to 0 so a recycled holder never shows stale progress; bindWithTarget sets the real value
     * afterwards.
     */
    private fun applyTypeStyle(holder: GoalViewHolder, goalCardTypeEnum: GoalCardTypeEnum) {
        val binding = holder.binding
        binding.iconTwo.setImageResource(toGoIconRes)
        binding.iconOne.setImageResource(frequencyIconRes)
        binding.iconThree.setImageResource(trackIconRes)
        binding.footerText.text = titleText
        binding.hintText.setBackgroundResource(buttonBackgroundRes)
        binding.extraOne.setBackgroundResource(backgroundRes)
        binding.extraOne.setTextColor(ResourceUtils.getColor(textColorRes))

        // Three stops: the shared brand_04_a color, then the type's main color twice.
        val gradientColor = if (goalCardTypeEnum == GoalCardTypeEnum.DRINK) {
            intArrayOf(
                ResourceUtils.getColor(R.color.galdatec_brand_04_a),
                ResourceUtils.getColor(R.color.galdatec_brand_03_a),
                ResourceUtils.getColor(R.color.galdatec_brand_03_a)
            )
        } else {
            intArrayOf(
                ResourceUtils.getColor(R.color.galdatec_brand_04_a),
                ResourceUtils.getColor(R.color.galdatec_brand_01_a),
                ResourceUtils.getColor(R.color.galdatec_brand_01_a)
            )
        }

        // The gradient is set in a posted runnable, so it runs on the main thread after this bind
        // returns. The setProgress and setHeadColor calls below take effect first.
        binding.progressCircle.post {
            applyGradient(binding, gradientColor)
        }

        binding.progressCircle.setProgress(0f)
        binding.progressCircle.setHeadColor(headColorRes)
    }

    private fun applyGradient(binding: GoalCardBinding, gradientColor: IntArray) {
        binding.progressCircle.setGradientColor(gradientColor)
    }

    /**
     * The state with a device bound but no setup done: only the action button in layoutTwo is
     * shown, and it goes to onSetTargetClick.
     */
    private fun bindNotSetup(holder: GoalViewHolder, item: GoalViewItem) {
        val binding = holder.binding
        binding.targetText.text = ResourceUtils.getString(R.string.pet_home_fountain_23)
        binding.unitText.text = ResourceUtils.getString(R.string.pet_home_fountain_24)
        binding.unitText.setOnClickListener { handleSetTargetClick(item, it) }
        binding.unitText.setBackgroundResource(actionBackgroundRes)

        binding.layoutOne.visibility = View.GONE
        binding.extraTwo.visibility = View.GONE
        binding.extraThree.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.layoutTwo.visibility = View.VISIBLE
        binding.unitText.visibility = View.VISIBLE
        binding.iconThree.visibility = View.VISIBLE
    }

    private fun bindWithTarget(holder: GoalViewHolder, item: GoalViewItem) {
        val binding = holder.binding
        val goal = item.goal
        if (goal != null) {
            // Float division: intake 150 with goal 300 gives 0.5, and intake 450 gives 1.5, passed
            // on unclamped. A null intake counts as 0. A goal of 0 gives Infinity, or NaN when
            // intake is also 0. A null goal skips the call and keeps the 0 that applyTypeStyle
            // set.
            val progress = (item.intake?.toFloat() ?: 0f) / goal
            binding.progressCircle.setProgress(progress)
        }

        binding.hintText.setOnClickListener { handleTrackClick(item, it) }
        binding.hintText.text = ResourceUtils.getString(R.string.pet_home_fountain_13)

        // extraThree shows the goal and extraTwo the intake, each formatted with its unit; null
        // values show as 0.
        binding.extraThree.text = formatAmountWithUnit(item.type.type, goal ?: 0)
        binding.extraTwo.text = formatAmountWithUnit(item.type.type, item.intake ?: 0)
        binding.valueText.text = (item.frequency ?: 0).toString()
        binding.statusText.text = " $unitText"

        // Remaining amount: goal 300 with intake 120 shows 180, formatted by type. If intake meets
        // or exceeds the goal, or the goal is null, it shows the formatted 0.
        val notePos = if (goal != null && goal > (item.intake ?: 0)) {
            formatIntakeValue(
                item.type.type,
                (goal - (item.intake ?: 0))
            )
        } else "" + formatIntakeValue(item.type.type, 0)
        binding.noteText.text = "$notePos"

        binding.iconThree.visibility = View.GONE
        binding.layoutTwo.visibility = View.GONE
        binding.extraThree.visibility = View.VISIBLE
        binding.extraTwo.visibility = View.VISIBLE
        binding.hintText.visibility = View.VISIBLE
        binding.layoutOne.visibility = View.VISIBLE
    }

    /**
     * Shows the layoutOne stats with "--" placeholders; the hint button goes to onAddClick.
     */
    private fun bindNoTarget(holder: GoalViewHolder, item: GoalViewItem) {
        val binding = holder.binding
        binding.hintText.setOnClickListener { handleBindClick(item, it) }
        binding.hintText.text = ResourceUtils.getString(R.string.pet_home_fountain_17)

        binding.statusText.text = " $unitText"
        binding.valueText.text = "--"
        binding.noteText.text = "--"

        binding.extraThree.visibility = View.GONE
        binding.extraTwo.visibility = View.GONE
        binding.layoutTwo.visibility = View.GONE

        binding.iconThree.visibility = View.VISIBLE
        binding.hintText.visibility = View.VISIBLE
        binding.layoutOne.visibility = View.VISIBLE
    }

    private fun bindUnboundNoDevice(holder: GoalViewHolder, item: GoalViewItem) {
        val binding = holder.binding

        // The same deviceName string is both inserted into the target text and matched by
        // setClickableSpans. Only that substring becomes clickable and colored with
        // contentColorRes.
        val deviceName  = if (item.type.type == GoalCardTypeEnum.DRINK) {
            ResourceUtils.getString(R.string.pet_home_fountain_25)
        } else {
            ResourceUtils.getString(R.string.pet_home_fountain_26)
        }
        val targetText  = if (item.type.type == GoalCardTypeEnum.DRINK) {
            ResourceUtils.formatString(R.string.pet_home_fountain_18, deviceName)
        } else {
            ResourceUtils.formatString(R.string.pet_home_fountain_19, deviceName)
        }

        binding.targetText.text = targetText
        binding.targetText.setClickableSpans(
            arrayOf(deviceName to View.OnClickListener { clickListener?.onIntakeClick(binding.targetText, item) }),
            contentColorRes,
            false
        )
        binding.iconThree.visibility = View.VISIBLE
        binding.layoutTwo.visibility = View.VISIBLE
        binding.extraTwo.visibility = View.GONE
        binding.extraThree.visibility = View.GONE
        binding.layoutOne.visibility = View.GONE
        binding.unitText.visibility = View.GONE
        binding.hintText.visibility = View.GONE
    }


    /**
     * Both types use the same format string with a type-specific argument; the button routes to
     * onRecordClick.
     */
    private fun bindUnbindAvailable(holder: GoalViewHolder, item: GoalViewItem) {
        val binding = holder.binding
        binding.unitText.setBackgroundResource(actionBackgroundRes)
        binding.unitText.text = ResourceUtils.getString(R.string.pet_home_fountain_22)
        if (item.type.type == GoalCardTypeEnum.DRINK) {
            binding.targetText.text = ResourceUtils.formatString(
                R.string.pet_home_fountain_20,
                ResourceUtils.getString(R.string.pet_home_fountain_27)
            )
        } else {
            binding.targetText.text = ResourceUtils.formatString(
                R.string.pet_home_fountain_20,
                ResourceUtils.getString(R.string.pet_home_fountain_28)
            )
        }
        binding.unitText.setOnClickListener { handleRecordClick(item, it) }

        binding.layoutOne.visibility = View.GONE
        binding.extraTwo.visibility = View.GONE
        binding.extraThree.visibility = View.GONE
        binding.hintText.visibility = View.GONE

        binding.iconThree.visibility = View.VISIBLE
        binding.layoutTwo.visibility = View.VISIBLE
        binding.unitText.visibility = View.VISIBLE
    }

    private fun handleCardClick(item: GoalViewItem?, view: View) {
        item?.let { clickListener?.onCardClick(view, it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleBindClick(item: GoalViewItem, view: View) {
        clickListener?.onAddClick(view, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Forwards to onAddClick, as handleBindClick does, so the listener can tell the with-target
     * and no-target buttons apart only by the item's status.
     */
    private fun handleTrackClick(item: GoalViewItem, view: View) {
        clickListener?.onAddClick(view, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleSetTargetClick(item: GoalViewItem, view: View) {
        clickListener?.onSetTargetClick(view, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleRecordClick(item: GoalViewItem, view: View) {
        clickListener?.onRecordClick(view, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Drink amounts are passed as a Float and food amounts as an Int. A null or unknown type gives
     * "0", with no unit.
     */
    private fun formatIntakeValue(type: GoalCardTypeEnum?, ml: Int): String {
        return when (type) {
            GoalCardTypeEnum.DRINK -> UnitConverter.formatWaterBulk(ml.toFloat())
            GoalCardTypeEnum.EAT -> UnitConverter.formatFoodWeight(ml)
            else -> "0"
        }
    }

    /**
     * Formats the amount with its unit, joined by a space. A null or unknown type gives "--".
     */
    private fun formatAmountWithUnit(type: GoalCardTypeEnum?, ml: Int): String {
        return when (type) {
            GoalCardTypeEnum.DRINK -> UnitConverter.formatWaterBulkWithUnit(ml, " ")
            GoalCardTypeEnum.EAT -> UnitConverter.formatFoodWeightWithUnit(ml, " ")
            else -> "--"
        }
    }

}
