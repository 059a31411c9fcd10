/*
 * Shows a list of system messages, marks them read when the page opens, and lets the user delete
 * one message or all of them after confirming in a dialog. initData builds the toolbar and the
 * list. onAfterBinding asks the view model to mark messages read. onReady then watches two
 * LiveData sources: the repository's systemNotifications, which triggers a full refresh, and the
 * view model's removedPosition, which triggers a single-row removal. Both observers show the empty
 * placeholder when no messages remain. Delete actions only reach the view model through a dialog's
 * positive listener.
 */
package com.galdatec.pet.inbox.ui

import adapter2.MessageAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbox.binding.GaldatecBinding
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import listener.CommunityActionListener

/**
 * 系统消息页面
 */
class GaldatecActivity : BaseMvvmActivity<GaldatecBinding, GaldatecViewModel>() {

    /**
     * Created lazily on first use, which happens in setupRecyclerView. The same instance is
     * notified by both observers in onReady.
     */
    private val adapter: MessageAdapter by lazy { MessageAdapter() }

    // 存储 ItemDecoration 引用
    private val itemDecoration = SpacingDecoration()

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    companion object {
        /** 列表项间距（单位：dp） */
        const val ITEM_SPACING_DP = 15f

        /**
         * 非顶部项添加的上间距
         */
        private class SpacingDecoration : RecyclerView.ItemDecoration() {
            /**
             * Every item except the adapter's first gets a 15dp top gap. Position 0 gets none, and
             * positions 1, 2, … each get SizeUtils.dp2px(15f). A view whose adapter position is
             * RecyclerView.NO_POSITION (-1) also gets the gap, because -1 is not 0.
             */
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position != 0) {
                    outRect.top = SizeUtils.dp2px(ITEM_SPACING_DP)
                }
            }
        }

        /**
         * 跳转触发消息页
         */
        fun start(context: Context) {
            val intent = Intent(context, GaldatecActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Runs before the list is configured, so the toolbar is fitted under the status bar before
        // the first layout.
        setupToolbar()
        setupRecyclerView()
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // The view model returns at once when the repository has no unread IDs, so no request is
        // sent in that case.
        viewModel.readAllMessages()
    }

    override fun onReady() {
        super.onReady()
        // 观察系统消息列表变化
        viewModel.messageRepository.systemNotifications.observe(this) {
             // Redraws the whole list, because a change to this LiveData may replace or clear
             // every entry, as delete-all does.
             adapter.notifyDataSetChanged()
            binding.placeholder.visibility = if (it.size > 0) View.GONE else View.VISIBLE
        }
        // 观察删除项 position
        viewModel.removedPosition.observe(this) { position ->
            if (position >= 0) {
                adapter.notifyItemRemoved(position)
            }
            // The current list size is read here rather than taken from the event, since the
            // observed value is only a position. An unset list counts as empty and shows the
            // placeholder.
            val size = viewModel.messageRepository.systemNotifications.value?.size ?: 0
            binding.placeholder.visibility = if (size > 0) View.GONE else View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.inbox.R.layout.inbox_activity_galdatec
    }

    override fun createViewModel(activity: FragmentActivity): GaldatecViewModel {
        // Scoped to this activity through ViewModelProvider, so the same view model is returned
        // across configuration changes.
        return ViewModelProvider(this)[GaldatecViewModel::class.java]
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        // 设置 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // 移除旧 decoration，避免多次添加造成重复间距
        binding.recyclerView.removeItemDecoration(itemDecoration)
        // 添加并设置 Adapter
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter.setListener(object : CommunityActionListener {
            override fun onDeleteClick(id: String, position: Int) {
                // The id and position captured at click time are forwarded unchanged to
                // deleteMessage once the user confirms.
                val dialog = PetSelectDialog.create(supportFragmentManager, this@GaldatecActivity, true)
                dialog.setContentText(
                    ResourceUtils.getString(R.string.inbox_alert_notificationDelete_00),
                    ResourceUtils.getString(R.string.inbox_alert_notificationDelete_01),
                    ResourceUtils.getString(R.string.inbox_alert_notificationDelete_03),
                    ResourceUtils.getString(R.string.inbox_alert_notificationDelete_02),
                    true,
                )
                dialog.setPositiveListener {
                    viewModel.deleteMessage(id, position)
                }.showDialog()
            }
            /**
             * item 点击不处理
             */
            override fun onItemClick(position: Int) {
                // ignore
            }
        })
        binding.recyclerView.adapter = adapter
    }

    /**
     * 设置 Toolbar
     */
    private fun setupToolbar() {
        // Makes the status bar fully transparent with dark icons. fitStatusBar then adjusts the
        // toolbar so its content is not drawn under the status bar.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        binding.toolBar.run {
            // Method references bind the toolbar's back and right-icon actions to the two
            // instrumented handlers below.
            backClick = View.OnClickListener(::onBackClick)
            rightIconClick = View.OnClickListener(::onDeleteAllClick)
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View?) {
        finish()
        // Click tracking runs after finish() is called, so the event is still recorded when
        // leaving the page.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onDeleteAllClick(view: View?) {
        val dialog = PetSelectDialog.create(supportFragmentManager, this, true)
        // A null first argument shows the confirmation without the leading text that the
        // single-delete dialog passes.
        dialog.setContentText(
            null,
            ResourceUtils.getString(R.string.inbox_alert_deleteAllMessage_00),
            ResourceUtils.getString(R.string.inbox_alert_deleteAllMessage_02),
            ResourceUtils.getString(R.string.inbox_alert_deleteAllMessage_01),
            true,
        )
        dialog.setPositiveListener {
            viewModel.deleteAllMessages()
        }.showDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
