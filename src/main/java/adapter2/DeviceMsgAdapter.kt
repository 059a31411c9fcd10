/*
 * Lists one device session's messages as a flat sequence of year headers, date headers and message
 * rows, built at construction from the repository's device notifications for sessionId.
 * loadMessages flattens the messages into that sequence. The registered item types then inflate
 * and bind each row kind by its viewType field. updateDividers removes a deleted message together
 * with any headers it leaves without messages. Taps and long presses on message rows go to
 * actionListener, which the caller sets.
 */
package adapter2

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import app.util.time.TimeLabelFormatter
import com.galdatec.pet.inbox.R
import com.galdatec.pet.inbox.model.MessageVO
import com.galdatec.pet.inbox.repository.InboxRepository
import listener.DeviceActionListener
import api.ApiFactory
import java.util.Calendar

internal class DeviceMsgAdapter(private val sessionId: String,
                                val application: Application) :
    BaseMultiItemAdapter<MessageVO>() {
    companion object {
        const val TYPE_YEAR = 0
        const val TYPE_DATE = 1
        const val TYPE_BODY = 2
        // Placeholder heading the list; its year of -1 forces a year header before the first message
        val EMPTY_VO = MessageVO("", -1, "", "", "", 0, null, null)
    }

    var actionListener: DeviceActionListener? = null
    private val repository = ApiFactory.create(InboxRepository::class.java)
    /**
     * Both bounds are computed once at construction and used by formatDateLabel for every message.
     */
    private var startTime: Long = TimeLabelFormatter.getTodayStartMillis()
    private var endTime: Long = TimeLabelFormatter.getYesterdayStartMillis()

    init {
        // Registers the row types, then builds and submits the list, so the adapter holds its rows
        // as soon as it is constructed.
        registerItemProviders()
        loadMessages()
    }

    private fun registerItemProviders() {
        addItemType(TYPE_YEAR, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageVO, YearHolder> {
            override fun onBind(holder: YearHolder, position: Int, data: MessageVO?) {
                val view: TextView = holder.itemView
                    .findViewById(R.id.tv_year)
                // Row 0 is the placeholder year row and stays hidden; a year header at any other
                // position is shown.
                if (position == 0) {
                    view.visibility = View.GONE
                    return
                }
                view.visibility = View.VISIBLE
                if (data != null) {
                    // A negative year, as on the placeholder, shows as empty text.
                    if (data.year < 0) {
                        view.text = ""
                    } else {
                        view.text = data.year.toString()
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): YearHolder {
                return YearHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.inbox_view_device_msg_year, parent, false
                    )
                )
            }
        }).addItemType(TYPE_DATE, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageVO, DateHolder> {
            override fun onBind(holder: DateHolder, position: Int, data: MessageVO?) {
                val view: TextView = holder.itemView
                    .findViewById(R.id.tv_date)
                view.text = data?.date
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): DateHolder {
                return DateHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.inbox_view_device_msg_date, parent, false
                    )
                )
            }
        }).addItemType(TYPE_BODY, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageVO, BodyHolder> {
            override fun onBind(holder: BodyHolder, position: Int, data: MessageVO?) {
                val tvTime: TextView = holder.itemView
                    .findViewById(R.id.tv_time)
                val tvMessage: TextView = holder.itemView
                    .findViewById(R.id.tv_msg)
                if (data != null) {
                    tvTime.text = data.time
                    tvMessage.text = data.body
                    // The long press reports sessionId, the message id and the position read at
                    // press time.
                    holder.itemView.setOnLongClickListener {
                        actionListener?.onDeleteClick(
                            sessionId, data.id, holder.bindingAdapterPosition
                        )
                        true
                    }
                    holder.itemView.setOnClickListener {
                        // Clicks do nothing unless cid, filled from the message's deviceId in
                        // loadMessages, is non-null.
                        data.cid?.let { cid ->
                            actionListener?.onItemClick(cid, data.msgType, data.webUrl)
                        }
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BodyHolder {
                return BodyHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.inbox_view_device_msg_body, parent, false
                    )
                )
            }
        }).onItemViewType { position, list ->
            list[position].viewType
        }
    }

    private fun loadMessages() {
        // The first session with a matching id supplies the messages; no match or no value leaves
        // only the placeholder, which is then cleared.
        val deviceMessageList = repository.getDeviceNotifications().value?.find {
            it.sessionId == sessionId
        }?.deviceMessageList
        // Two messages with the same year and date label, then one with another date label in that
        // year, give [placeholder, year, date, body, body, date, body].
        val temp: MutableList<MessageVO> = mutableListOf(EMPTY_VO)
        val calendar = Calendar.getInstance()
        deviceMessageList?.forEach {
            calendar.timeInMillis = it.messageTimestamp
            val year = calendar.get(Calendar.YEAR)
            val date: String = TimeLabelFormatter.formatDateLabel(it.messageTimestamp, startTime, endTime)
            // Message rows carry year and date too, so comparing with the last row works whatever
            // its type.
            val last = temp.last()
            // A new year always adds a date header as well, even when the date label equals the
            // previous one.
            if (year != last.year) {
                temp.add(MessageVO(it.id, year, "", "", "", TYPE_YEAR, null, null))
                temp.add(MessageVO(it.id, year, date, "", "", TYPE_DATE, null, null))
            } else if (date != last.date) {
                temp.add(MessageVO(it.id, year, date, "", "", TYPE_DATE, null, null))
            }
            temp.add(MessageVO(it.id, year,
                date,
                TimeLabelFormatter.formatClock(application, it.messageTimestamp),
                it.body, TYPE_BODY, it.deviceId, it.webUrl, it.msgType))
        }
        // Only the placeholder left means there are no messages to show
        if (temp.size <= 1) {
            temp.clear()
        }
        submitList(temp)
    }

    // Removes the message at position together with the date and year headers it leaves empty
    fun updateDividers(position: Int) {
        // The date header becomes empty when the row before is a date header and the row after is
        // another date or year header or the list ends.
        val shortDate = position - 1 >= 0 && items[position - 1].viewType == TYPE_DATE
                && position + 1 < items.size && items[position + 1].viewType != TYPE_BODY
                || position - 1 >= 0 && items[position - 1].viewType == TYPE_DATE
                && position + 1 >= items.size
        // The year header becomes empty when it sits two rows back (year, date, message) and the
        // next row is another year header or the list ends; a following date header keeps the
        // year.
        val shortYear = position - 2 >= 0 && items[position - 2].viewType == TYPE_YEAR
                && position + 1 < items.size && items[position + 1].viewType == TYPE_YEAR
                || position - 2 >= 0 && items[position - 2].viewType == TYPE_YEAR
                && position + 1 >= items.size
        // For [placeholder, year, date, body] and position 3, both flags hold, so rows 1 to 3 go
        // and the lone placeholder is removed below; for [placeholder, year, date, body, body] and
        // position 3, neither holds and only row 3 goes.
        if (shortYear && shortDate) {
            // The range is inclusive, so this drops the year header, the date header and the
            // message.
            removeAtRange(position - 2..position)
        } else if (shortDate && !shortYear) {
            removeAtRange(position - 1..position)
        } else {
            removeAt(position)
        }
        // When only the placeholder is left it is removed too, leaving the same empty list
        // loadMessages produces when there are no messages.
        if (items.size <= 1) {
            removeAt(0)
        }
    }

    /**
     * The holders carry no fields; each binder looks up its views by id on every bind.
     */
    internal inner class YearHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    internal inner class DateHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    internal inner class BodyHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
