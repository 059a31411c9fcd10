/*
 * Shows community notifications in a RecyclerView by reading the repository's current notification
 * list on every count and bind call, so the rows follow whatever that list holds at that moment.
 * Each bind fills the nickname, title, body, avatar and time label from one model. It also wires
 * taps: the row and avatar taps navigate, and a long press hands deletion to actionListener. The
 * caller sets actionListener, and while it is null the row tap and long press do nothing.
 */
package adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.inbox.binding.CommunityItemBinding
import app.route3.CompProviders
import app.util.time.TimeLabelFormatter
import com.galdatec.pet.inbox.R
import com.galdatec.pet.inbox.model.MessageModel
import com.galdatec.pet.inbox.repository.InboxRepository
import com.melranix.common.util.ImageUtils
import defaults.TextDefaults
import listener.CommunityActionListener
import api.ApiFactory

class CommunityMsgAdapter: RecyclerView.Adapter<CommunityMsgAdapter.CommunityHolder>() {

    private val repository = ApiFactory.create(InboxRepository::class.java)

    /**
     * Both bounds are computed once at construction and passed unchanged to every formatTimeLabel
     * call.
     */
    private var startTime: Long = TimeLabelFormatter.getTodayStartMillis()
    private var endTime: Long = TimeLabelFormatter.getYesterdayStartMillis()

    var actionListener: CommunityActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityHolder {
        val binding: CommunityItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.inbox_view_community_item,
            parent, false
        )
        return CommunityHolder(binding)
    }

    inner class CommunityHolder(val binding: CommunityItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * A list that has no value yet counts as zero rows.
         */
        return repository.getCommunityNotifications().value?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: CommunityHolder,
        position: Int
    ) {
        val binding = holder.binding
        // When the list has no value, model is null and the holder keeps whatever it showed
        // before.
        val model = repository.getCommunityNotifications().value?.get(position)

        if (model != null) {
            model.convert()

            binding.root.setOnLongClickListener {
                // The position is read when the long press happens, not at bind time, so rows
                // removed or inserted since binding are reflected.
                actionListener?.onDeleteClick(model.id, holder.bindingAdapterPosition)
                true
            }

            // A missing icon becomes an empty string, and the avatar placeholder drawable is
            // passed alongside it.
            ImageUtils.loadCircle(binding.root.context, model.communityDataModel?.icon ?: "", binding.imCommunityAvatar, com.galdatec.resource.R.drawable.icon_avatar_image_68)
            binding.imCommunityAvatar.setOnClickListener {
                // Navigation happens only when both the community data and its accountId are
                // non-null; the id goes into the scheme opened through the main provider, which
                // may itself be null.
                model.communityDataModel?.let {communityDataModel->
                    communityDataModel.accountId?.let {
                        CompProviders.getMainProvider()?.gotoScheme(binding.root.context, "galdatec://pet/community/profile?accountId=$it", null, null)
                    }
                }
            }

            binding.root.setOnClickListener {
                model.communityDataModel?.let {
                    actionListener?.onPostClick(it.contentId)
                }
            }

            model.communityDataModel?.let {
                binding.tvNickName.text = it.nickName
                updateDivider(holder, model)
            }
            binding.tvTitle.text = model.title
            // A null or empty body shows the default text.
            binding.tvBody.text = if (model.body.isNullOrEmpty()) TextDefaults.defaultText() else (model.body ?: TextDefaults.defaultText())
            binding.tvTime.text = TimeLabelFormatter.formatTimeLabel(binding.root.context, model.messageTimestamp, startTime, endTime)
        }
    }

    /**
     * Hides the divider only when actionType is 1 and communityType is 1 or 2; every other pair
     * shows it, so actionType 1 with communityType 3 falls through to the last branch and shows
     * it.
     */
    private fun updateDivider(holder: CommunityHolder, model: MessageModel) {
        model.communityDataModel?.let {
            if(it.actionType == 1 && it.communityType == 1) {
                holder.binding.divider.visibility = View.GONE
            }else if (it.actionType == 1 && it.communityType == 2) {
                holder.binding.divider.visibility = View.GONE
            } else if (it.actionType == 2 && it.communityType == 1) {
                holder.binding.divider.visibility = View.VISIBLE
            }else {
                holder.binding.divider.visibility = View.VISIBLE
            }
        }
    }
}
