/*
 * Shows device or pet log entries as a scrolling list in which a date header row is inserted
 * whenever the date changes between consecutive entries. Raw LogModel records come in through
 * setLogs or appendLogs, are turned into LogVO rows by convertToLogVO, and are kept in logItems
 * while also being handed to the adapter. The list is always seeded with
 * DeviceConstants.defaultLog, so real rows start at position 1. A selection mode, toggled with
 * setSelectMode and fed by setSelectedLogs, swaps each row's select icon for an avatar when its
 * logId is selected. Call setPageFromType before loading logs, because it decides how each row's
 * text is built.
 */
package pet.device.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import app.databinding.DeviceViewLogDateBinding
import app.databinding.LogItemBinding
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.LogModel
import com.galdatec.pet.device.model.LogVO
import com.galdatec.pet.device.model.feeder.FeederAlertType
import com.galdatec.pet.device.model.fountain.FountainAlertType
import com.galdatec.pet.device.utils.DateUtils
import com.galdatec.pet.device.utils.DeviceConstants
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.ImageUtils
import com.melranix.common.util.ResourceUtils

class LogListAdapter : BaseMultiItemAdapter<LogVO>() {

    /**
     * Mirror of the rows already shown, used to find the last row's date when more logs are
     * appended; its first element is always the default log.
     */
    private val logItems: MutableList<LogVO> = mutableListOf(DeviceConstants.defaultLog)
    /**
     * Log ids currently shown as selected; they are replaced as a whole by setSelectedLogs.
     */
    private val selectedIds = mutableListOf<Int>()
    private var selectMode: Boolean = false
    private var assignListener: ((Int?, ImageView) -> Unit)? = null
    private var avatarIcon: String = ""

    /**
     * Both values are read only when a timestamp is turned into a date label, and setLogs
     * refreshes them before each full reload.
     */
    private var timeZoneOffset: Long = DateUtils.getTodayStartMillis()
    private var dstOffset: Long = DateUtils.getYesterdayStartMillis()
    /**
     * Chooses which copywriter lookup convertToLogVO uses; it defaults to HOME.
     */
    private var pageFrom: PageFrom = PageFrom.HOME

    fun setOnAssignListener(onAssignListener: (Int?, ImageView) -> Unit) {
        assignListener = onAssignListener
    }

    init {
        // Each row's itemType value selects the header layout or the entry layout, through
        // onItemViewType below.
        addItemType(LogItemType.DATE.value, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<LogVO, DateViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): DateViewHolder {
                val binding = DeviceViewLogDateBinding.inflate(LayoutInflater.from(context), parent,false)
                return DateViewHolder(binding)
            }

            override fun onBind(holder: DateViewHolder, position: Int, item: LogVO?) {
                holder.deviceViewLogDateBinding.dateText.text = item?.date
                // Position 0 holds the seeded default entry, so its date label is hidden.
                if(position == 0) { // 默认 Log 不显示日期
                    holder.deviceViewLogDateBinding.dateText.visibility = View.GONE
                }else{
                    holder.deviceViewLogDateBinding.dateText.visibility = View.VISIBLE
                }
                // The first real header sits at position 1 and gets no divider; every header
                // further down is separated from the entries above it.
                if (position > 1) {
                    holder.deviceViewLogDateBinding.divider.visibility = View.VISIBLE
                } else {
                    holder.deviceViewLogDateBinding.divider.visibility = View.GONE
                }
            }

        }).addItemType(LogItemType.ITEM.value, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<LogVO, ItemViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder {
                val binding = LogItemBinding.inflate(LayoutInflater.from(context), parent,false)
                return ItemViewHolder(binding)
            }

            override fun onBind(holder: ItemViewHolder, position: Int, item: LogVO?) {
                holder.let { it ->
                    it.deviceViewLogItemBinding.let { binding->
                        ImageUtils.loadCircle(context,item?.avatarIcon.orEmpty(),binding.imLogAvatar,R.drawable.icon_pet_default_avatar_40)
                        binding.nameText.text = item?.nickName?: ResourceUtils.getString(R.string.home_home_logPage_05)
                        binding.timeText.text = item?.time
                        binding.infoText.text = item?.logInfo
                        item?.let { vo ->
                            if (selectMode) {
                                // The icon shows whether this row's logId is in selectedIds at
                                // bind time.
                                refreshSelectIcon(binding,vo,R.drawable.icon_pet_default_avatar_40)
                                binding.imgSelect.visibility = View.VISIBLE
                                binding.imgSelect.setOnClickListener(object : View.OnClickListener{
                                    @SensorsDataInstrumented
                                    override fun onClick(v: View) {
                                        // The listener receives the log id and the icon view. The
                                        // refresh just after it shows a new state only if the
                                        // listener has already updated selectedIds through
                                        // setSelectedLogs.
                                        assignListener?.invoke(vo.logId, binding.imgSelect)
                                        refreshSelectIcon(binding,vo,R.drawable.icon_pet_default_avatar_40)
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                    }

                                })

                            } else {
                                binding.imgSelect.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }).onItemViewType { position, list ->
            list[position].itemType.value
        }
    }

    private fun refreshSelectIcon(
        binding: LogItemBinding,
        vo: LogVO,
        selectres: Int
    ) {
        // Any match on logId counts as selected; a null logId never matches an Int id.
        val index = selectedIds.filter { it == vo.logId }
        if (index.isEmpty()) {
            binding.imgSelect.setImageResource(R.drawable.icon_crop_log_25)
        } else {
            // Selected rows show the avatar passed to setSelectedLogs, with selectres as the
            // placeholder.
            ImageUtils.loadCircle(context, avatarIcon, binding.imgSelect, selectres)
        }
    }


    inner class ItemViewHolder(val deviceViewLogItemBinding: LogItemBinding) : RecyclerView.ViewHolder(deviceViewLogItemBinding.root)

    /**
     * This does not notify the adapter, so visible rows change only when they are bound again.
     */
    fun setSelectMode(enable: Boolean) {
        this.selectMode = enable
    }

    inner class DateViewHolder(val deviceViewLogDateBinding: DeviceViewLogDateBinding) : RecyclerView.ViewHolder(deviceViewLogDateBinding.root)

    /**
     * Replaces the whole list. The date reference values are refreshed first, so labels are
     * computed against the current day.
     */
    fun setLogs(items: List<LogModel>) {
        timeZoneOffset = DateUtils.getTodayStartMillis()
        dstOffset = DateUtils.getYesterdayStartMillis()
        if (items.isEmpty()) {
            // 当列表为空时，使用 submitList(null) 来清除列表
            submitList(null)
        } else {
            logItems.clear()
            logItems.add(DeviceConstants.defaultLog)
            appendLogs(items)
        }
    }

    /**
     * Rebinds every row so that the select icons match the new ids and avatar.
     */
    fun setSelectedLogs(list:List<Int>,avatarIcon:String) {
        selectedIds.clear()
        selectedIds.addAll(list)
        this.avatarIcon = avatarIcon
        notifyDataSetChanged()
    }

    /**
     * Converts the logs and adds a header whenever the date differs from the previous row,
     * starting from the last stored row. For example, if logItems holds only the default log and
     * the logs have dates A, A, B, the new rows are header A, A1, A2, header B, B1.
     */
    public fun appendLogs(items: List<LogModel>) {
        val newItems = mutableListOf<LogVO>()
        var lastDate = logItems.last().date

        items.forEach { log ->
            val logVO = convertToLogVO(log)
            // 日期变化时插入日期分组项
            if (logVO.date != lastDate) {
                newItems.add(LogVO(LogItemType.DATE, "", logVO.date, "", "", ""))
            }
            newItems.add(logVO)
            lastDate = logVO.date
        }
        // While only the default row is stored, the whole list is submitted as a copy, so the
        // adapter does not share logItems; after that, only the new rows are appended.
        if (logItems.size <= 1) {
            logItems.addAll(newItems)
            submitList(logItems.toMutableList())
        } else {
            logItems.addAll(newItems)
            addAll(newItems)
        }
    }

    private fun convertToLogVO(log: LogModel): LogVO {
        // The timestamp is multiplied by 1000 for the date label, but formatTime receives the raw
        // value.
        val date = DateUtils.formatTimestamp(log.timestamp * 1000L, timeZoneOffset, dstOffset)
        val time = DateUtils.formatTime(context,log.timestamp)

        var avatarIcon = ""
        var nickName = ""
        // Type 1 takes its name and avatar from petInfo and type 2 from deviceInfo; any other type
        // leaves both empty.
        when(log.objectType) {
            1 -> {
                nickName = log.petInfo?.name.let {
                    // An empty or missing pet name falls back to the same default string that the
                    // row binding uses.
                    if (it.isNullOrEmpty()) {
                        ResourceUtils.getString(R.string.home_home_logPage_05)
                    } else {
                        it
                    }
                }.orEmpty()
                avatarIcon = log.petInfo?.avatar.orEmpty()
            }
            2 -> {
                nickName = log.deviceInfo?.name.orEmpty()
                avatarIcon = log.deviceInfo?.avatar.orEmpty()
            }
        }
        val logInfo = when (pageFrom) {
            PageFrom.HOME -> {
                val feederCopywriter = FeederAlertType.getLogCopywriter(log,nickName)
                val fountainCopywriter = FountainAlertType.getLogCopywriter(log)
                // On HOME, the feeder text is tried first, then the fountain text, then the log's
                // own text.
                feederCopywriter ?: fountainCopywriter ?: log.text

            }
            PageFrom.DEVICE -> {
                val device = DeviceManager.currentDevice
                val deviceCategory = device?.deviceInfo?.secondCategory
                // On DEVICE, the category of DeviceManager.currentDevice picks one copywriter; an
                // unknown category or a missing device uses log.text.
                when(deviceCategory) {
                    SecondaryCategory.FEEDER.type -> {
                        FeederAlertType.getLogCopywriter(log, nickName) ?: log.text
                    }
                    SecondaryCategory.FOUNTAIN.type -> {
                        FountainAlertType.getLogCopywriter(log) ?: log.text
                    }
                    else -> {
                        log.text
                    }
                }
            }
        }
        return LogVO(
            itemType = LogItemType.ITEM,
            time = time,
            date = date,
            nickName = nickName,
            avatarIcon = avatarIcon,
            logInfo = logInfo,
            logId = log.logId
            )
    }

    fun setPageFromType(pageFrom: PageFrom) {
        this.pageFrom = pageFrom
    }
}
