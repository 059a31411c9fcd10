/*
 * Builds a vertical timeline of dates, each row nesting a wrapping TagDetailAdapter with that
 * date's tags. The adapter's items are date strings, while tagsByDate holds the tags behind each
 * date; groupByDate fills the map and returns only dates not yet present, which addTags appends
 * and replaceTags submits after clearing the map. When a nested list empties, its date row and map
 * entry are dropped, and emptyCallback fires once no dates remain.
 */
package com.galdatec.pet.pet.ui.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TagItemBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.galdatec.pet.pet.model.TagModel
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import pet.PetInfoFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TagListAdapter(private val deletable: Boolean = false, val emptyCallback: (() -> Unit)? = null) :
    BaseQuickAdapter<String, TagListAdapter.TagListViewHolder>() {

    /**
     * LinkedHashMap keeps dates in the order first seen, matching the row order that groupByDate
     * returns.
     */
    private val tagsByDate = LinkedHashMap<String, MutableList<TagModel>>()

    /**
     * today and yesterday are formatted once at construction, in the same yyyy/MM/dd pattern the
     * date keys are compared against, and do not move on if the adapter outlives the day.
     */
    private val today = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())

    private val yesterday = Calendar.getInstance().let {
        it.add(Calendar.DATE, -1)
        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(it.time)
    }

    inner class TagListViewHolder(val binding: TagItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Tags for a date already in the map are appended to its list without adding a row; for
     * example, input dated D1, D1, D2 with D1 already mapped returns only [D2].
     */
    fun groupByDate(list: List<TagModel>): List<String> {
        val dateList = mutableListOf<String>()
        list.forEach {
            if (tagsByDate.containsKey(it.tagDate)) {
                tagsByDate[it.tagDate]?.add(it)
            } else {
                dateList.add(it.tagDate)
                tagsByDate.putIfAbsent(it.tagDate, mutableListOf<TagModel>(it))
            }
        }
        //刷新最后一项，更新其时间线的显示
        notifyItemChanged(items.size - 1)

        return dateList
    }

    public override fun onBindViewHolder(holder: TagListViewHolder, position: Int, date: String?) {
        with(holder.binding) {
            //最后一项不显示时间线
            if (position == items.size - 1) {
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
            if (date == null) {
                return
            }
            dateText.text = when (date) {
                today -> ResourceUtils.getString(R.string.pet_tag_list_04)
                yesterday -> ResourceUtils.getString(R.string.pet_tag_list_05)
                else -> PetInfoFormatter.formatBirthDate(date)
            }
            // A fresh layout manager and child adapter are made on every bind; the child gets the
            // map's own list, so its removals change tagsByDate directly.
            val layoutManager = FlexboxLayoutManager(holder.binding.root.context)
            layoutManager.flexWrap = FlexWrap.WRAP
            //主轴为水平方向，起点在左端
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START

            tagList.layoutManager = layoutManager

            val tagDetailAdapter = TagDetailAdapter(deletable)
            tagDetailAdapter.tags = tagsByDate[date] ?: mutableListOf()
            tagList.adapter = tagDetailAdapter
            tagDetailAdapter.listener = object : TagDetailAdapter.OnEmptyListener {
                override fun onEmpty() {
                    // remove(date) drops the row; the map entry is removed too, so later
                    // groupByDate calls treat the date as new.
                    remove(date)
                    tagsByDate.remove(date)
                    if (tagsByDate.isEmpty()) {
                        emptyCallback?.invoke()
                    }
                }
            }
        }
    }

    public override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TagListViewHolder {
        val binding = DataBindingUtil.inflate<TagItemBinding>(
            LayoutInflater.from(parent.context),
            com.galdatec.pet.pet.R.layout.pet_item_tag,
            parent,
            false
        )
        return TagListViewHolder(binding)
    }

    fun addTags(tags: List<TagModel>) {
        addAll(groupByDate(tags))
    }

    fun replaceTags(tags: List<TagModel>) {
        tagsByDate.clear()
        submitList(groupByDate(tags))
    }
}
