/*
 * Shows the user's community notifications in a list and lets them open a post or delete one or
 * all messages. After binding, it asks the view model to mark unread messages as read. The
 * activity itself never changes the list: each delete is confirmed in a PetSelectDialog and then
 * passed to CommunityViewModel. Two LiveData observers update the view: one reacts to the
 * repository's notification list, the other to the row position of a single deleted message. Both
 * observers also toggle the empty-state placeholder.
 */
package com.galdatec.pet.inbox.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter2.CommunityMsgAdapter
import app.inbox.binding.CommunityBinding
import app.route3.CompProviders
import com.galdatec.pet.inbox.R
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import listener.CommunityActionListener

class CommunityActivity : BaseMvvmActivity<CommunityBinding, CommunityViewModel>() {
    /**
     * Created lazily, once per activity. setupRecyclerView attaches it, and the onReady observers
     * later notify this same instance.
     */
    private val adapter by lazy { CommunityMsgAdapter() }
    companion object {
        /**
         * Launches the activity from any Context with a plain explicit intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CommunityActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.inbox_activity_community
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The toolbar and the RecyclerView, with its adapter and action listener, are configured here;
     * the adapter set up here is the one the observers in onReady later notify.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    override fun onAfterBinding() {
         super.onAfterBinding()
         // Runs on every creation of the activity. The view model returns without a network call
         // when there are no unread ids.
         viewModel.readAllCommunityMsg()
    }

    override fun onReady() {
        super.onReady()
        // Receives the row index of a message deleted on its own. Only indices of 0 or more
        // trigger the removal animation.
        viewModel.positionLiveData.observe(this){
            if (it >= 0){
                adapter.notifyItemRemoved(it)
            }
            // The emptiness check uses the repository list, not the posted position, and a null
            // list counts as 0. For example, deleting the only message gives a size of 0, so the
            // placeholder becomes VISIBLE.
            val size = viewModel.repository.communityNotifications.value?.size ?: 0
            binding.placeholder.visibility = if (size > 0) View.GONE else View.VISIBLE
        }

        viewModel.repository.communityNotifications.observe(this){
            // Any change to the list causes a full rebind rather than item-level updates.
            adapter.notifyDataSetChanged()
            binding.placeholder.visibility = if (it.size > 0) View.GONE else View.VISIBLE
        }
    }

    override fun createViewModel(activity: FragmentActivity): CommunityViewModel {
        // Scoping the provider to this activity keeps the same view model, and so the same
        // repository and LiveData, across configuration changes.
        return ViewModelProvider(this).get(CommunityViewModel::class.java)
    }

    private fun setupRecyclerView(){
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false)
        adapter.actionListener = object: CommunityActionListener{
            override fun onPostClick(id: Int) {
                // The post id is placed in the query string of a scheme URL. If getMainProvider
                // returns null, the safe call makes the click do nothing.
                val url = "galdatec://pet/community/postDetails?postId=$id"
                CompProviders.getMainProvider()?.gotoScheme(this@CommunityActivity, url, null, null)
            }

            override fun onDeleteClick(id: String, position: Int) {
                // The delete is sent only when the user confirms. The id and position of the
                // clicked row are captured by the positive listener.
                PetSelectDialog.create(supportFragmentManager, this@CommunityActivity, true)
                        .setContentText(
                                ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_notificationDelete_00),
                                ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_notificationDelete_01),
                                ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_notificationDelete_03),
                                ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_notificationDelete_02),
                                true)
                        .setPositiveListener {
                            viewModel.deleteCommunityMsg(id, position)
                        }.showDialog()
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun setupToolbar(){
        // Makes the status bar fully transparent with dark icons, then fits the toolbar below it.
        WindowUtils.setStatusBarAlpha(this.window, 0F)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        binding.toolBar.apply {
            backClick = OnClickListener {
                finish()
            }
            // Asks for confirmation before deleting every message. This dialog passes null as its
            // first text, unlike the single-delete dialog.
            rightIconClick = OnClickListener {
                 PetSelectDialog.create(supportFragmentManager, this@CommunityActivity, true)
                     .setContentText(null,
                         ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deleteAllMessage_00),
                         ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deleteAllMessage_02),
                         ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deleteAllMessage_01), true)
                    .setPositiveListener {
                          viewModel.deleteAllCommunityMsg()
                     }.showDialog()
            }
        }

    }
}
