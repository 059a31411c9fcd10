/*
 * Builds the inbox home from three repository lists. Positions 0 and 1 summarise the system and
 * community notifications and open their own screens. Each later position shows the device session
 * at position minus FIXED_ROWS and reports taps to the listener. Every row is filled by show from
 * a message list: the newest message supplies the body and the time, and the unread messages are
 * counted for the badge.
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
import com.galdatec.pet.inbox.model.MessageModel
import com.galdatec.pet.inbox.repository.InboxRepository
import com.galdatec.pet.inbox.ui.CommunityActivity
import com.galdatec.pet.inbox.ui.GaldatecActivity
import defaults.TextDefaults

/**
 * The inbox home list: the system messages row, the community row, then one row per device
 * session, each with its latest message and its unread count. It reads the repository's lists.
 */
class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.NotificationHolder>() {

    /**
     * Implemented by the screen that hosts the list; this adapter passes the session's deviceName
     * as productId.
     */
    interface NotificationActionListener {
        fun onNotificationLongPress(sessionId: String?, position: Int)
        fun onNotificationClick(msgId: String?, position: Int, productId: String?)
    }

    private val repository = ApiFactory.create(InboxRepository::class.java)
    private val todayStart = TimeLabelFormatter.getTodayStartMillis()
    private val yesterdayStart = TimeLabelFormatter.getYesterdayStartMillis()
    private var listener: NotificationActionListener? = null

    fun setListener(listener: NotificationActionListener) {
        this.listener = listener
    }

    class NotificationHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val body: TextView = view.findViewById(R.id.tv_body)
        val time: TextView = view.findViewById(R.id.tv_time)
        val unread: TextView = view.findViewById(R.id.tv_unread)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.inbox_view_notification_item, parent, false)
    )

    /**
     * The two fixed rows are always counted, so a null device list gives 2 rows and 3 sessions
     * give 5.
     */
    override fun getItemCount(): Int = FIXED_ROWS + (repository.getDeviceNotifications().value?.size ?: 0)

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val context = holder.itemView.context
        // Holders are recycled, so a long-press listener left by a session row is removed here
        // before a fixed row, which sets none, is bound into the holder.
        holder.itemView.setOnLongClickListener(null)
        when (position) {
            SYSTEM_ROW -> {
                show(holder, context.getString(R.string.inbox_title_galdatec), repository.systemNotifications.value)
                holder.itemView.setOnClickListener { GaldatecActivity.start(context) }
            }
            COMMUNITY_ROW -> {
                show(holder, context.getString(R.string.inbox_title_community), repository.getCommunityNotifications().value)
                holder.itemView.setOnClickListener { CommunityActivity.start(context) }
            }
            else -> {
                // Position 4 reads device index 2; a missing list or index returns before anything
                // is bound.
                val session = repository.getDeviceNotifications().value?.getOrNull(position - FIXED_ROWS) ?: return
                show(holder, session.deviceName ?: context.getString(R.string.inbox_title_device), session.deviceMessageList)
                holder.itemView.setOnClickListener {
                    // The session captured here is the one that was bound, while the position is
                    // read at click time.
                    listener?.onNotificationClick(session.sessionId, holder.bindingAdapterPosition, session.deviceName)
                }
                holder.itemView.setOnLongClickListener {
                    listener?.onNotificationLongPress(session.sessionId, holder.bindingAdapterPosition)
                    true
                }
            }
        }
    }

    private fun show(holder: NotificationHolder, title: String, messages: List<MessageModel>?) {
        // Both lines treat a null list as empty, which gives no latest message and an unread count
        // of zero.
        val latest = messages.orEmpty().maxByOrNull { it.messageTimestamp }
        val unread = messages.orEmpty().count { !it.readStatus }
        holder.title.text = title
        // With no latest message, or an empty body, the row falls back to the default text; with
        // no latest message the time label is also left blank.
        holder.body.text = latest?.body?.takeIf { it.isNotEmpty() } ?: TextDefaults.defaultText()
        holder.time.text = latest?.let {
            TimeLabelFormatter.formatTimeLabel(holder.itemView.context, it.messageTimestamp, todayStart, yesterdayStart)
        } ?: ""
        holder.unread.text = unread.toString()
        // The count is written even when it is zero, but GONE hides the badge and frees its space.
        holder.unread.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * FIXED_ROWS must stay equal to the number of fixed rows ahead of the sessions, because
         * both the item count and the session index depend on it.
         */
        const val SYSTEM_ROW = 0
        const val COMMUNITY_ROW = 1
        const val FIXED_ROWS = 2
    }
}
