/*
 * Lists the devices logged in to the account and lets the user open one for detail. onAfterBinding
 * asks the view model for the list with this device's id. onReady observes deviceList and replaces
 * the adapter's items on each change. Tapping a row opens DeviceManageDetailActivity through
 * deviceDetailLauncher, and a RESULT_OK from it fetches the list again with the same id.
 */
package com.galdatec.pet.account.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.adapter.LoginDeviceAdapter
import com.blankj.utilcode.util.DeviceUtils
import com.galdatec.pet.account.R
import com.galdatec.pet.account.ui.viewmodel.LoginManageViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import pet.account.databinding.LoginManageActivityBinding
import com.galdatec.pet.BR

/**
 * 设备登录管理页面
 */
class DeviceLoginManageActivity : BaseMvvmActivity<LoginManageActivityBinding, LoginManageViewModel>() {

    /**
     * Null until initRecyclerView runs; every use goes through safe calls.
     */
    private var adapter: LoginDeviceAdapter? = null


    private val deviceDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Any other result, such as a back press on the detail page, keeps the current
                // list without a reload.
                viewModel.getData(getTerminalId())
            }
        }

    override fun getVariableId(): Int = BR.viewModel

    override fun onAfterBinding() {
        super.onAfterBinding()
        viewModel.getData(getTerminalId())
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // 设置状态栏
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)
        initRecyclerView()

        binding.toolbar.backClick = android.view.View.OnClickListener { finish() }

    }

    override fun onReady() {
        super.onReady()
        viewModel.deviceList.observe(this) {
            // Existing items are removed before addAll, so each emission replaces the list instead
            // of appending to it; an empty adapter skips the removal.
            if ((adapter?.items?.size ?: 0) != 0) {
                adapter?.removeAtRange(IntRange(0, adapter?.items?.size ?: 0))
            }
            adapter?.addAll(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.pet_account_activity_login_manage

    override fun createViewModel(activity: FragmentActivity): LoginManageViewModel {
        return ViewModelProvider(activity)[LoginManageViewModel::class.java]
    }


    private fun getTerminalId(): String {
        // Both the first load and the reload after the detail page pass this same id to getData.
        return DeviceUtils.getUniqueDeviceId()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        val recyclerView = binding.recyclerView
        adapter = LoginDeviceAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The lambda's adapter parameter shadows the field. The tapped item is passed along with
        // the launcher, so the detail screen's result reaches the callback that reloads the list.
        adapter?.setOnItemClickListener { adapter, _, position ->
            DeviceManageDetailActivity.start(this, adapter.getItem(position), deviceDetailLauncher)
        }
    }
}
