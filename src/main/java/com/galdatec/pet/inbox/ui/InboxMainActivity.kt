/*
 * Runs the message-centre screen: a dismissible banner urging the user to enable system
 * notifications, a pull-to-refresh list of notifications, and a toolbar with back, settings and
 * mark-all-read actions. initData wires these parts together, and onReady then subscribes to the
 * ViewModel's unread count and delete events, each of which redraws the whole list. The message
 * list is requested from the ViewModel on every onResume and on every pull-to-refresh. The
 * unread-count observer ends the refresh spinner and switches the toolbar icon. The banner's
 * dismissal is kept in a key-value store, so it stays closed across launches.
 */
package com.galdatec.pet.inbox.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbox.binding.InboxMainBinding
import app.route3.CompProviders
import app.storage2.KeyValueStore
import app.storage2.StorageManager
import adapter2.NotificationAdapter
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.melranix.util.NotificationSettingUtil
import com.galdatec.pet.BR
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 消息中心主页面Activity
 * 负责显示和管理用户的消息通知列表
 */
class InboxMainActivity : BaseMvvmActivity<InboxMainBinding, InboxMainViewModel>() {

    // 消息通知适配器，懒加载初始化
    private val adapter: NotificationAdapter by lazy {
        // Built on first access, which happens in initRecyclerView; the same instance then serves
        // every later redraw and listener call.
        NotificationAdapter()
    }

    /**
     * 数据绑定变量ID
     */
    override fun getVariableId() = BR.viewModel

    /**
     * 获取布局资源ID
     */
    override fun getLayoutId(): Int = com.galdatec.pet.inbox.R.layout.inbox_activity_main

    /**
     * 初始化ViewModel
     * @param activity 当前Activity实例
     * @return InboxMainViewModel实例
     */
    override fun createViewModel(activity: FragmentActivity): InboxMainViewModel {
        // The provider is scoped to this activity, not to the passed parameter, so the same
        // ViewModel is returned after a configuration change.
        return ViewModelProvider(this).get(InboxMainViewModel::class.java)
    }

    /**
     * 初始化视图方法
     * @param savedInstanceState 保存的Bundle实例状态
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // 初始化头部信息、下拉刷新、列表、工具栏
        initHeader()
        // The header comes first because it reads notificationPrefs. That field is initialised at
        // construction, before any of these calls run.
        initRefresh()
        initRecyclerView()
        initToolBar()
    }

    /**
     * 视图准备完成后的回调
     * 观察ViewModel中的数据变化并更新UI
     */
    override fun onReady() {
        super.onReady()
        // 观察未读消息数量变化
        viewModel.repository.unreadCountLiveData.observe(this) {
            // The toolbar icon follows the unread count, which is also the only signal that ends a
            // pull-to-refresh.
            updateRightIcon(it)
            // The check keeps finishRefresh from firing on emissions that arrive while no refresh
            // is running, such as the fetch in onResume.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh()
            }
            // The whole list is redrawn on each count change, with no per-item diff.
            adapter.notifyDataSetChanged()
        }
        // 观察删除成功事件
        viewModel.deleteSuccess.observe(this) {
            // A confirmed long-press deletion ends up here, after the ViewModel reports success.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 自定义RecyclerView间距装饰类
     * 用于控制消息列表项之间的间距
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {

        /**
         * 获取列表项偏移量
         * @param rect 输出矩形，用于设置偏移量
         * @param view 当前视图
         * @param recyclerView 父RecyclerView
         * @param state RecyclerView状态
         */
        override fun getItemOffsets(
            rect: Rect,
            view: View,
            recyclerView: RecyclerView,
            state: RecyclerView.State
        ) {
            // 获取当前位置
            val position = recyclerView.getChildAdapterPosition(view)
            // The first item gets no top gap; every later item is pushed down by ITEM_SPACING dp.
            // For example, at a density of 3.0 that is 90 px.
            if (position != 0) {
                // 非第一个item添加间距
                rect.top = SizeUtils.dp2px(ITEM_SPACING)
            }
        }
    }

    // 间距装饰实例
    private val spacingDecoration = SpacingDecoration()

    /**
     * 初始化RecyclerView列表
     * 设置布局管理器、适配器和点击事件监听
     */
    private fun initRecyclerView() {
        // 设置纵向线性布局管理器
        binding.messageList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // 设置适配器
        binding.messageList.adapter = adapter

        // 避免重复添加间距装饰
        binding.messageList.removeItemDecoration(spacingDecoration)
        // Removing the same instance first means a second call never stacks two gaps on each item.
        binding.messageList.addItemDecoration(spacingDecoration)

        // 设置消息项点击和长按事件监听
        adapter.setListener(object : NotificationAdapter.NotificationActionListener {
            /**
             * 长按消息项事件
             * @param sessionId 会话ID
             * @param position 消息位置
             */
            override fun onNotificationLongPress(sessionId: String?, position: Int) {
                // A new dialog is built on every long press. The position argument is not used.
                var dialog = PetSelectDialog.create(supportFragmentManager, this@InboxMainActivity, true)
                // Confirming deletes by sessionId. When sessionId is null, the positive action
                // does nothing.
                dialog.setContentText(
                    ResourceUtils.getString(R.string.inbox_alert_notificationDelete_00),
                    ResourceUtils.getString(R.string.inbox_alert_notificationDelete_01),
                    ResourceUtils.getString(R.string.inbox_alert_notificationDelete_03),
                    ResourceUtils.getString(R.string.inbox_alert_notificationDelete_02),
                    true
                ).setPositiveListener { sessionId?.run { viewModel.deleteMsgDevice(this) } }.showDialog()
            }

            /**
             * 点击消息项事件
             * @param msgId 消息ID
             * @param position 消息位置
             * @param productId 产品ID
             */
            override fun onNotificationClick(msgId: String?, position: Int, productId: String?) {
                // Null ids are passed as empty strings, so DeviceActivity.start always receives
                // non-null values.
                DeviceActivity.start(this@InboxMainActivity, msgId ?: "", productId ?: "")
            }
        })
    }

    /**
     * 初始化消息中心头部
     * 设置通知开关引导和权限拒绝提示
     */
    private fun initHeader() {
        // Sets the banner's visibility before its text is built. onResume repeats the check later.
        updateNotificationBanner()
        // 设置关闭按钮点击事件
        binding.goneImage.setOnClickListener {
            onBannerCloseClick(it)
        }
        // 设置通知标题文本
        binding.permissionNotifyText.append(
            ResourceUtils.getString(R.string.inbox_home_home_02)
        )

        // 创建可点击的"去设置"文本
        val notifyToSettings =
            SpannableString(ResourceUtils.getString(R.string.inbox_home_home_01))
        // The span covers the whole settings string, from 0 to its length. EXCLUSIVE_EXCLUSIVE
        // keeps text added at either edge outside the link.
        notifyToSettings.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                // 调用系统通知设置页面
                NotificationSettingUtil.openSettings(this@InboxMainActivity)
                // 神策统计
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            // Replaces the default link colour with the brand colour and keeps the underline, so
            // the link looks the same before and after a press.
            override fun updateDrawState(ds: TextPaint) {
                // 设置文本样式
                ds.color =
                    ContextCompat.getColor(this@InboxMainActivity, R.color.galdatec_brand_04_aa)
                ds.isUnderlineText = true
            }
        }, 0, notifyToSettings.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight removes the background flash that a ClickableSpan tap would
        // otherwise draw.
        binding.permissionNotifyText.highlightColor = Color.TRANSPARENT
        binding.permissionNotifyText.append(notifyToSettings)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the link would do nothing.
        binding.permissionNotifyText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 初始化下拉刷新布局
     * 设置下拉刷新监听器
     */
    private fun initRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            // Passes false as the second flag, while onResume passes true; the rest of the request
            // is the same.
            onRefresh(it)
        }
    }

    /**
     * 新intent回调
     * 处理新的启动请求
     * @param intent 新的Intent实例
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Intent标志位包含FLAG_ACTIVITY_CLEAR_TOP时关闭当前页面
            val flag = intent.flags
            // Masks out only the CLEAR_TOP bit. For example, flags CLEAR_TOP|SINGLE_TOP give a
            // non-zero result and the screen finishes, while flags NEW_TASK alone give 0 and the
            // screen stays open.
            var newTask = flag and Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (newTask != 0) {
                finish()
            }
        }
    }

    /**
     * 页面恢复时的回调
     * 更新通知引导和消息列表
     */
    override fun onResume() {
        super.onResume()
        // Checking again on each resume hides the banner once the user comes back from system
        // settings with notifications turned on.
        updateNotificationBanner()
        // 获取最新消息列表
        viewModel.getMsgList(true, true)
    }

    /**
     * 初始化工具栏
     * 设置沉浸式状态栏效果和点击事件
     */
    private fun initToolBar() {
        // 设置状态栏为透明
        WindowUtils.setStatusBarAlpha(window, 0F)
        // 设置状态栏图标颜色为深色
        WindowUtils.setLightStatusBar(this, true)
        // Applied after the status bar is made transparent and given dark icons, so the toolbar is
        // fitted to the final status-bar setup.
        WindowUtils.fitStatusBar(this, binding.toolBar)
        // The settings action does nothing if CompProviders returns no settings provider.
        binding.toolBar.let { bar ->
            // 设置返回按钮事件
            bar.backClick = View.OnClickListener { onBackClick(it) }
            // 设置设置按钮事件
            bar.rightIconClick = View.OnClickListener { onSettingsClick(it) }
            // 设置全部已读按钮事件
            bar.rightSubIconClick = View.OnClickListener { onClearClick(it) }
        }
    }

    /**
     * 更新通知引导显示状态
     * 根据系统通知权限状态和本地存储状态决定是否显示通知引导
     */
    private fun updateNotificationBanner() {
        // 如果用户没有主动关闭过引导，则检查系统通知权限
        if (!notificationPrefs.getBoolean("key_notification_state", false)) {
            // Only runs while the user has not closed the banner. After it has been closed, this
            // method never changes the banner again, so it keeps whatever visibility the layout
            // gives it.
            val notificationsEnable = NotificationManagerCompat.from(this).areNotificationsEnabled()
            // 如果系统通知权限已开启则隐藏引导，否则显示
            binding.notifyLayout.visibility = if (notificationsEnable) View.GONE else View.VISIBLE
        }
    }

    // 通知设置存储
    private val notificationPrefs: KeyValueStore = StorageManager.createStorageWithoutKey("key_notification_file", false)

    /**
     * 更新右侧图标
     * 根据消息数量决定图标显示状态
     * @param count 消息数量
     */
    private fun updateRightIcon(count: Int) {
        // Any positive count selects the 02 icon. A count of zero or less selects the 01 icon and
        // also sets the tint colour.
        if (count > 0) {
            // 有消息时显示
            binding.toolBar.rightSubIcon = R.drawable.icon_have_read_02_24
        } else {
            // 无消息时显示不同图标和颜色
            binding.toolBar.rightSubIcon = R.drawable.icon_have_read_01_24
            binding.toolBar.rightSubIconTint = ContextCompat.getColor(
                this,
                R.color.galdatec_other_03_b
            )
        }
    }


    /**
     * 启动器伴生对象
     * 提供静态方法用于启动InboxMainActivity
     */
    companion object Launcher{

        /**
         * Passed through SizeUtils.b as the top gap of every item after the first.
         */
        const val ITEM_SPACING = 30f

        /**
         * 启动InboxMainActivity
         * @param context 上下文环境
         */
        fun start(context: Context){
            // Sends a plain intent with no extras, because the screen fetches everything it needs
            // in onResume.
            context.startActivity(Intent(context, InboxMainActivity::class.java))
        }
    }

    /**
     * 关闭通知引导点击事件
     * @param it 被点击的View
     */
    @SensorsDataInstrumented
    private fun onBannerCloseClick(it: View) {
        // 隐藏通知引导
        binding.notifyLayout.visibility = View.GONE
        // 记录用户已关闭引导
        notificationPrefs.putBoolean("key_notification_state", true)
        // 神策统计
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 下拉刷新回调
     * @param it 刷新布局引用
     */
    private fun onRefresh(it: RefreshLayout) {
        // 获取消息列表
        viewModel.getMsgList(true, false)
    }

    /**
     * 返回按钮点击事件
     * @param it 被点击的View
     */
    @SensorsDataInstrumented
    private fun onBackClick(it: View) {
        // 结束Activity
        finish()
        // 神策统计
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 设置按钮点击事件
     * @param it 被点击的View
     */
    @SensorsDataInstrumented
    private fun onSettingsClick(it: View) {
        // 通过组件路由打开设置页面
        CompProviders.getSettingsProvider()?.openAboutPage(this)
        // 神策统计
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 全部已读按钮点击事件
     * @param it 被点击的View
     */
    @SensorsDataInstrumented
    private fun onClearClick(it: View) {
        // 标记所有消息为已读
        viewModel.readAllMsg()
        // 神策统计
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
