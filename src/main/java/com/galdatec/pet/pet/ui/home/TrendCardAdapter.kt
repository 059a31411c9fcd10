/*
 * Renders one home trend card per TrendViewItem and picks a layout by trendType. Food-intake
 * amount and speed cards fill a horizontal nested list, while the weight card draws a line chart
 * instead. onBindViewHolder stores the row's views in adapter fields and hides the second value,
 * its unit and the chart. It then hands off to showFoodOrAmount, bindSpeedCard or showWeight,
 * which write through those fields. Because the fields hold only the views of the row bound last,
 * each helper must run inside the same bind call, right after the lookups. Taps on the card
 * forward its trend type to clickListener.
 */
package com.galdatec.pet.pet.ui.home

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.RectRegion
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.galdatec.pet.pet.R.id as ViewIds
import com.galdatec.pet.pet.model.FeedIntakeAmountItem
import com.galdatec.pet.pet.model.FeedIntakeSpeedItem
import com.galdatec.pet.pet.model.TrendViewItem
import com.galdatec.pet.pet.model.TrendsCardEnum
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.pet.pet.ui.chart.view.WeightLineView
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

/**
 * 首页趋势卡片适配器
 */
class TrendCardAdapter : BaseQuickAdapter<TrendViewItem, QuickViewHolder>() {
    /** 卡片点击回调 */
    var clickListener: TrendClickListener? = null

    /** 趋势摘要列表 */
    private var trendRecycler: RecyclerView? = null

    /** 正文单位关键词 */
    private val detailUnitKey: String = ResourceUtils.getString(R.string.pet_home_home_20)

    /**
     * These references are overwritten on every bind and point at the most recently bound row.
     * They are shared scratch state, not per-row state.
     */
    private var detailTextFirst: TextView? = null
    private var detailTextSecond: TextView? = null
    private var detailTextUnitFirst: TextView? = null
    private var detailTextUnitSecond: TextView? = null
    private var detailTag: TextView? = null

    /** 体重趋势图 */
    private var weightLineChart: WeightLineView? = null


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TrendViewItem?) {
        item ?: return

        // 查找视图
        val trendViewItem = holder.getView<TextView>(ViewIds.id_trend_title)
        detailTextFirst = holder.getView<TextView>(ViewIds.id_trend_detail)
        detailTextUnitFirst = holder.getView(ViewIds.id_trend_detail_unit)
        val detailUnit = holder.getView<TextView>(ViewIds.id_trend_subtitle)
        detailTag = holder.getView<TextView>(ViewIds.id_trend_detail_tag)
        detailTextSecond = holder.getView<TextView>(ViewIds.id_trend_detail_two)
        detailTextUnitSecond = holder.getView<TextView>(ViewIds.id_trend_detail_unit_two)
        val parent = holder.getView<View>(ViewIds.id_trend_parent)
        trendRecycler = holder.getView<RecyclerView>(ViewIds.id_trend_rv)
        weightLineChart = holder.getView<WeightLineView>(ViewIds.colorBarView)

        // 第二项数据默认隐藏，仅喂食速度卡片会显示
        detailTextSecond?.visibility = View.GONE
        detailTextUnitSecond?.visibility = View.GONE
        // Rows are recycled, so the chart is hidden here and only showWeight makes it visible
        // again. This stops a weight row that is reused for a food card from still showing its
        // chart.
        weightLineChart?.visibility = View.GONE


        trendViewItem.text = item.title

        // 根据卡片类型刷新界面
        when (item.trendType) {
            // 食量趋势使用列表
            TrendsCardEnum.CARD_FOOD_INTAKE_AMOUNT -> showFoodOrAmount(item)
            // 喂食速度趋势使用列表
            TrendsCardEnum.CARD_FOOD_INTAKE_SPEED -> {
                detailTag?.apply {
                    visibility = View.VISIBLE
                    // The adapter is named explicitly because inside apply a bare context would
                    // resolve to the TextView's own context.
                    text = (this@TrendCardAdapter.context.getString(R.string.pet_home_home_22))
                    setTextColor(this@TrendCardAdapter.context.getColor(R.color.galdatec_brand_02_a))
                    setBackgroundResource(R.drawable.resource_shape_galdatec_brand_02_e_radius15)
                }
                bindSpeedCard(item)
            }
            // 体重卡片使用折线图
            TrendsCardEnum.CARD_WEIGHT -> {
                detailTextFirst?.text = item.detail
                detailTextUnitFirst?.text = item.unit
                // The tag is made visible in both list branches and hidden here, so a recycled row
                // never keeps a tag from another card type.
                detailTag?.visibility = View.INVISIBLE
                showWeight(item)
            }
            else -> {}
        }

        // 点击回调
        parent.setOnClickListener {
            // The item is captured at bind time. Rebinding replaces the listener, so a reused row
            // reports its current trend type, not an old one.
            clickListener?.onClick(it, item.trendType)
        }
    }

    private fun showFoodOrAmount(item: TrendViewItem) {
        detailTextFirst?.text = item.detail
        // 显示单位
        detailTextUnitFirst?.text = item.unit

        detailTag?.apply{
            visibility = View.VISIBLE
            text = (this@TrendCardAdapter.context.getString(R.string.pet_home_home_21))
            setTextColor(this@TrendCardAdapter.context.getColor(R.color.galdatec_brand_01_aa))
            setBackgroundResource(R.drawable.resource_shape_galdatec_brand_01_b_radius15)
        }

        showAmountList(item)
    }

    /**
     * 显示喂食数量列表
     */
    private fun showAmountList(item: TrendViewItem) {
        trendRecycler?.visibility = View.VISIBLE
        val dotAdapter = FeedIntakeAmountAdapter()
        (item.trendData as List<FeedIntakeAmountItem>?)?.let { dotAdapter.submitList(it) }
        // A new adapter and layout manager are created on each bind, so the nested list never
        // shows items from a previous card. An unchecked cast assumes trendData holds
        // FeedIntakeAmountItem entries, and a null list leaves the adapter empty.
        trendRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        trendRecycler?.adapter = dotAdapter
        trendRecycler?.itemAnimator = null
    }

    private fun bindSpeedCard(item: TrendViewItem) {
        // Spaces are stripped so the index arithmetic works on compact text. For example, with the
        // key written as K, the detail "3 K 20 s" becomes "3K20s". The first value is substring(0,
        // 1) = "3", and the second is substring(2, 4) = "20", shown with the unit "s".
        val replace = item.detail.replace(" ", "")
        if (replace.contains(detailUnitKey) && replace.contains("s")) {
            detailTextSecond?.visibility = View.VISIBLE
            detailTextUnitSecond?.visibility = View.VISIBLE
            val substring = replace.substring(0, replace.indexOf(detailUnitKey))
            val substringTwo =
                replace.substring(replace.indexOf(detailUnitKey) + detailUnitKey.length, replace.indexOf("s"))
            detailTextFirst?.text = (substring)
            detailTextSecond?.text = (substringTwo)
            detailTextUnitFirst?.text = (detailUnitKey)
            detailTextUnitSecond?.text = ("s")
        } else if (replace.contains(detailUnitKey)) {
            // With only the key present, "5K" shows "5" with unit K. The second value stays hidden
            // from the reset in onBindViewHolder.
            val substring = replace.substring(0, replace.indexOf(detailUnitKey))
            detailTextFirst?.text = (substring)
            detailTextUnitFirst?.text = (detailUnitKey)
        } else if (replace.isNotEmpty()) {
            // This branch expects an "s" in the text; if there is none, the whole text is shown
            // without a unit.
            val substring = replace.substringBefore("s")
            // For example, "12s" shows "12" with the unit "s".
            detailTextFirst?.text = (substring)
            detailTextUnitFirst?.text = (if (replace.contains("s")) "s" else "")
        }
        trendRecycler?.visibility = View.VISIBLE
        // Built the same way as the amount list, but with FeedIntakeSpeedItem entries.
        val dotAdapter = FeedIntakeSpeedAdapter()
        (item.trendData as List<FeedIntakeSpeedItem>?)?.let { dotAdapter.submitList(it) }
        trendRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        trendRecycler?.adapter = dotAdapter
        trendRecycler?.itemAnimator = null
    }

    /**
     * 绘制体重趋势折线图
     */
    private fun showWeight(item: TrendViewItem) {
        trendRecycler?.visibility = View.GONE
        weightLineChart?.visibility = View.VISIBLE

        // 配置X轴
        weightLineChart?.xAxis?.run {
            labels = emptyList<String>()
            visibleLabels = false
            // The X-axis maximum is fixed at 14, whatever the number of points, and no labels are
            // drawn.
            maxValue = 14f
        }

        // 获取体重数据
        val trendData = item.trendData
        if (trendData != null) {
            // 元素类型由图表的数据点决定
            @Suppress("UNCHECKED_CAST")
            val dataPnts = trendData as MutableList<RectRegion>
            // buildWeightAxis returns a pair, and only its second component is kept, as the Y-axis
            // maximum.
            val (_, maxWeight) = PetGraphsChartFactory.buildWeightAxis(dataPnts)

            // 配置Y轴
            weightLineChart?.yAxis?.run {
                maxValue = maxWeight
                axisLineEnabled = false
                visibleLabels = false
                labelCount = 6
            }

            // 配置折线图数据
            weightLineChart?.line?.run {
                // Old points are cleared before the new ones are added, so a reused chart does not
                // draw the previous card's data.
                points.clear()
                lineColor = ContextCompat.getColor(context, R.color.galdatec_brand_04_a)
                showPoints = false
                lineWidth = 2f
                shadowColor = Color.TRANSPARENT
                lineMode = 1
                points.addAll(dataPnts)
            }
        }

        // These display settings are applied whether or not trendData was present. invalidate then
        // redraws the chart with the new configuration.
        weightLineChart?.updateNeedTopFrame(false)
        weightLineChart?.setYLeftAxisName(emptyList())
        weightLineChart?.hasTitleUnit = false

        weightLineChart?.baseChartAdjust?.offset = 0f
        weightLineChart?.invalidate()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // The layout comes from the pet module's R and is written out in full because the bare R
        // in this file is imported from the resource module.
        return QuickViewHolder(
            com.galdatec.pet.pet.R.layout.pet_include_trend_view,
            parent
        )
    }

    /** 点击回调接口 */
    interface TrendClickListener {
        /** 点击趋势卡片 */
        fun onClick(view: View, trendType: TrendsCardEnum)
    }
}
