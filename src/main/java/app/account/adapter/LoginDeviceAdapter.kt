/*
 * Lists login devices so they look like one grouped card: the first row gets rounded top corners,
 * the last gets rounded bottom corners, a single row is rounded all round, and middle rows get a
 * flat colour. Each row shows the phone brand and shows the current-device label only for the
 * device in use.
 */
package app.account.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.account.R
import com.galdatec.pet.account.model.LoginDeviceInfo
import com.chad.library.adapter4.viewholder.QuickViewHolder

class LoginDeviceAdapter : BaseQuickAdapter<LoginDeviceInfo, QuickViewHolder>()
{
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LoginDeviceInfo?)
    {
        if (item !=null)
        {
            holder.setText(R.id.tv_name, item.phoneBrand)
            // setGone hides the label when passed true, so it stays visible only when
            // isCurrentDevice is true.
            holder.setGone(R.id.tv_this, !item.isCurrentDevice)
            // With three items, position 0 gets the top shape, 1 the flat colour and 2 the bottom
            // shape; with one item, position 0 takes the fully rounded branch.
            if (position == 0)
            {
                if (getItemCount() != 1)
                {
                    holder.itemView.background = ContextCompat.getDrawable(context,
                        com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15_top)
                }
                else
                {
                    holder.itemView.background = ContextCompat.getDrawable(context,
                        com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15)
                }
            }
            else if (position == getItemCount() - 1)
            {
                holder.itemView.background = ContextCompat.getDrawable(context,
                    com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15_bottom)
            }
            else
            {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(context,
                        com.galdatec.resource.R.color.galdatec_other_02_a))
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder
    {
        return QuickViewHolder(R.layout.pet_account_item_login_device,parent)
    }
}
