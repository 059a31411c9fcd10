/*
 * Lists the system notifications held by the shared InboxRepository. It reads the LiveData's
 * current value on every count and every bind and keeps no copy of its own, so the rows change
 * only when whoever updates that value also notifies the adapter. A click reports the row's
 * position to the listener set through setListener, and a long press reports the message id and
 * the position.
 */
package adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import app.util.time.TimeLabelFormatter
import com.galdatec.pet.inbox.R
import com.galdatec.pet.inbox.repository.InboxRepository
import defaults.TextDefaults
import listener.CommunityActionListener

/**
 * The system message list; like CommunityMsgAdapter it reads the repository's current list.
 */
class MessageAdapter : RecyclerView.Adapter<MessageAdapter.MessageHolder>() {

    /**
     * ApiFactory returns one instance per class, so this is the same repository, and the same
     * list, that other screens use.
     */
    private val repository = ApiFactory.create(InboxRepository::class.java)
    /**
     * Both day boundaries are taken once, when the adapter is built, and are reused for every
     * row's time label.
     */
    private val todayStart = TimeLabelFormatter.getTodayStartMillis()
    private val yesterdayStart = TimeLabelFormatter.getYesterdayStartMillis()
    private var listener: CommunityActionListener? = null

    fun setListener(listener: CommunityActionListener) {
        this.listener = listener
    }

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val body: TextView = view.findViewById(R.id.tv_body)
        val time: TextView = view.findViewById(R.id.tv_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.inbox_view_message_item, parent, false)
    )

    override fun getItemCount(): Int = repository.systemNotifications.value?.size ?: 0

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        // A null list, or a position past the end of the list, binds nothing.
        val model = repository.systemNotifications.value?.getOrNull(position) ?: return
        holder.title.text = model.title
        holder.body.text = if (model.body.isNullOrEmpty()) TextDefaults.defaultText() else model.body
        holder.time.text = TimeLabelFormatter.formatTimeLabel(holder.itemView.context, model.messageTimestamp, todayStart, yesterdayStart)
        // bindingAdapterPosition is read when the click happens, so it follows moves made since
        // the bind; RecyclerView gives NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            listener?.onDeleteClick(model.id, holder.bindingAdapterPosition)
            true
        }
    }
}
