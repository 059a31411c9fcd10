/*
 * Turns a list of GrainAddition records into a feeding history grouped by month. A MM/yyyy title
 * opens each month, records show MM/dd/yyyy, and thin divider rows separate records of the same
 * month. updateRecords walks the source list once, adds a title when the month changes, and asks
 * buildRecordItems for each record's rows given its previous and next neighbours. That method
 * picks a top, bottom, middle or no rounded background, so a month's records render as one card.
 * The flat FeedRecordItem list is then submitted, and each item's viewType selects one of three
 * registered binders.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceSettingItemBlankBinding
import app.databinding.FeedRecordItemBinding
import app.databinding.SettingTextItemBinding
import app.settings.AppLanguageUtil
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galdatec.pet.device.model.feeder.FeedRecordItem
import com.galdatec.pet.device.model.feeder.GrainAddition
import com.galdatec.pet.device.utils.DateUtils
import com.galdatec.resource.R
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils

/**
 * Feeding record adapter, supports Feeder record list display
 */
class FeedRecordAdapter : BaseMultiItemAdapter<FeedRecordItem>() {

    inner class RecordViewHolder(val recordBinding: FeedRecordItemBinding) :
        RecyclerView.ViewHolder(recordBinding.root) {
        /**
         * Captured when the holder is created, before any bind replaces it, so a recycled holder
         * can later return to the layout's own background.
         */
        val defaultBackground = recordBinding.rootLayout.background
    }

    inner class TitleViewHolder(val titleBinding: SettingTextItemBinding) :
        RecyclerView.ViewHolder(titleBinding.root)

    inner class BlankViewHolder(val blankBinding: DeviceSettingItemBlankBinding) :
        RecyclerView.ViewHolder(blankBinding.root)

    companion object {
        /**
         * These codes are stored in FeedRecordItem.viewType and returned unchanged by
         * onItemViewType, so every item built here must carry one of them.
         */
        const val VIEW_TYPE_RECORD = 100
        const val VIEW_TYPE_TITLE = 200
        const val VIEW_TYPE_BOTTOM = 300

        // Divider configuration
        const val DIVIDER_HEIGHT_DP = 0.5f
        const val DIVIDER_MARGIN_DP = 20f
    }

    init {
        addItemType(
            VIEW_TYPE_RECORD,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeedRecordItem, RecordViewHolder> {

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecordViewHolder {
                    val binding = FeedRecordItemBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return RecordViewHolder(binding)
                }

                override fun onBind(holder: RecordViewHolder, position: Int, item: FeedRecordItem?) {
                    // A null item leaves the date text null.
                    holder.recordBinding.textView.text = item?.let {
                        BestPatternDateFormatUtil.formatEpochSeconds(it.timestamp, AppLanguageUtil.resolveLocale(), "MM/dd/yyyy")
                    }
                    // With no recordBgResId the layout's own background is restored, which is what a
                    // lone record in its month gets.
                    val bgResId = item?.recordBgResId
                    if (bgResId != null) {
                        // recordBgResId may name a drawable or a color resource (the middle record
                        // uses a color), and setBackgroundResource accepts both.
                        holder.recordBinding.rootLayout.setBackgroundResource(bgResId)
                    } else {
                        holder.recordBinding.rootLayout.background = holder.defaultBackground
                    }
                }
            }
        )

        addItemType(
            VIEW_TYPE_TITLE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeedRecordItem, TitleViewHolder> {

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TitleViewHolder {
                    val binding = SettingTextItemBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return TitleViewHolder(binding)
                }

                override fun onBind(holder: TitleViewHolder, position: Int, item: FeedRecordItem?) {
                    // The title shows the timestamp of the first record of its month, which
                    // updateRecords copies into the title item.
                    holder.titleBinding.tvTitle.text = item?.let {
                        BestPatternDateFormatUtil.formatEpochSeconds(it.timestamp, AppLanguageUtil.resolveLocale(), "MM/yyyy")
                    }
                }
            }
        )

        addItemType(
            VIEW_TYPE_BOTTOM,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeedRecordItem, BlankViewHolder> {

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BlankViewHolder {
                    val binding = DeviceSettingItemBlankBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return BlankViewHolder(binding)
                }

                // Divider rows ignore their item, so its timestamp of 0 is never read.
                override fun onBind(holder: BlankViewHolder, position: Int, item: FeedRecordItem?) {
                    val blankBinding = holder.blankBinding

                    // Set divider background color and height from resources
                    blankBinding.viewBackground.apply {
                        setBackgroundColor(ResourceUtils.getColor(R.color.galdatec_other_02_a))
                        // Converts 0.5 dp to pixels for the current density and changes the
                        // existing params in place.
                        layoutParams.height = SizeUtils.dp2px(DIVIDER_HEIGHT_DP)
                    }

                    // Configure divider (viewBlank) style and margins
                    blankBinding.viewBlank.apply {
                        setBackgroundColor(ResourceUtils.getColor(R.color.galdatec_other_03_d))

                        // The cast assumes the parent gives this view margin-capable params;
                        // reassigning layoutParams makes the view lay out again with the 20 dp
                        // start and end margins.
                        val marginParams = layoutParams as ViewGroup.MarginLayoutParams
                        marginParams.marginStart = SizeUtils.dp2px(DIVIDER_MARGIN_DP)
                        marginParams.marginEnd = SizeUtils.dp2px(DIVIDER_MARGIN_DP)
                        layoutParams = marginParams
                    }
                }
            }
        )

        // Each item's stored viewType is used as it is.
        onItemViewType { i, list ->
            list[i].viewType
        }
    }

    /**
     * Build the list items for one record: adds dividers and picks the rounded
     * background depending on whether the neighbouring records fall in the same month
     */
    fun buildRecordItems(
        prevItem: GrainAddition?,
        currentItem: GrainAddition,
        nextItem: GrainAddition?
    ): List<FeedRecordItem> {
        // Each call returns one record row, preceded by a divider row only when the previous
        // record shares its month.
        val items = mutableListOf<FeedRecordItem>()

        // -1 stands for a missing neighbour; every branch below checks the neighbour for null
        // before its month decides anything, so this value never matches by accident.
        val prevMonth = if (prevItem != null) DateUtils.getMonth(prevItem.timestamp) else -1
        val currentMonth = DateUtils.getMonth(currentItem.timestamp)
        val nextMonth = if (nextItem != null) DateUtils.getMonth(nextItem.timestamp) else -1

        // Example with three March records followed by one February record: the first March record
        // gets a top-rounded background. The second gets a divider and the flat color, and the
        // third gets a divider and a bottom-rounded background. The February record is alone in
        // its month, so it gets no background resource.
        if (prevItem == null) {
            // No previous record
            if (nextItem == null || nextMonth != currentMonth) {
                // No next record or next record is in a different month
                items.add(
                    FeedRecordItem(
                        viewType = VIEW_TYPE_RECORD,
                        timestamp = currentItem.timestamp
                    )
                )
            } else if (nextMonth == currentMonth) {
                // Next record is in the same month, top rounded
                items.add(
                    FeedRecordItem(
                        viewType = VIEW_TYPE_RECORD,
                        timestamp = currentItem.timestamp,
                        recordBgResId = R.drawable.resource_shape_galdatec_other_02_a_radius15_top
                    )
                )
            }
        } else {
            // Since this record already put in the divider before itself, the previous one must
            // not add one after. No path adds a divider after its own record, so each pair of
            // records in a month is separated exactly once.
            if (prevMonth == currentMonth) {
                // Previous record is in the same month, add divider
                items.add(FeedRecordItem(viewType = VIEW_TYPE_BOTTOM, timestamp = 0))

                // This is the last record of a run of two or more in the month, so its bottom
                // corners are rounded.
                if (nextItem == null || nextMonth != currentMonth) {
                    items.add(
                        FeedRecordItem(
                            viewType = VIEW_TYPE_RECORD,
                            timestamp = currentItem.timestamp,
                            recordBgResId = R.drawable.resource_shape_galdatec_other_02_a_radius15_bottom
                        )
                    )
                } else if (nextMonth == currentMonth) {
                    // Middle record without rounded corners
                    items.add(
                        FeedRecordItem(
                            viewType = VIEW_TYPE_RECORD,
                            timestamp = currentItem.timestamp,
                            recordBgResId = R.color.galdatec_other_02_a
                        )
                    )
                }
            } else {
                // Previous record is in a different month
                if (nextItem != null && nextMonth == currentMonth) {
                    items.add(
                        FeedRecordItem(
                            viewType = VIEW_TYPE_RECORD,
                            timestamp = currentItem.timestamp,
                            recordBgResId = R.drawable.resource_shape_galdatec_other_02_a_radius15_top
                        )
                    )
                } else {
                    // Next record is not in the same month
                    items.add(
                        FeedRecordItem(
                            viewType = VIEW_TYPE_RECORD,
                            timestamp = currentItem.timestamp
                        )
                    )
                }
            }
        }

        return items
    }


    /**
     * Update feeding record list
     */
    fun updateRecords(originalList: List<GrainAddition>) {
        // Empty input still submits an empty list, which clears any rows shown before.
        val list = ArrayList<FeedRecordItem>()
        if (originalList.isNotEmpty()) {
            // Holds the month of the previously processed record; it is -1 before the first one.
            var currentMonth = -1
            originalList.forEachIndexed { index, item ->
                val month = DateUtils.getMonth(item.timestamp)
                // A title is added whenever the month differs from the previous record's, so the
                // input must keep each month's records together; a month that reappears after
                // another month gets a second title.
                if (month != currentMonth) {
                    //add title
                    list.add(FeedRecordItem(VIEW_TYPE_TITLE, item.timestamp))
                }
                // getOrNull gives null at both ends, which buildRecordItems treats as the edge of
                // a month's card.
                val prevItem = originalList.getOrNull(index - 1)
                val nextItem = originalList.getOrNull(index + 1)
                list.addAll(buildRecordItems(prevItem, item, nextItem))
                currentMonth = month
            }
        }
        submitList(list)
        // After submitList replaces the data, this forces every row to rebind.
        notifyDataSetChanged()
    }
}
