/*
 * Lists the app's permissions in a RecyclerView and reloads them every time the screen resumes.
 * The view model publishes a list, which the adapter receives. Any row opens the app's page in the
 * system settings, so returning from there shows the changed state.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.permission.PermissionAdapter
import app.permission.PermissionItem
import com.galdatec.pet.BR
import com.galdatec.resource.R
import com.galdatec.settings.settings.ui.viewmodel.SystemPermissionsViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import settings.databinding.SystemPermissionsActivityBinding

/** The permissions the app asks for and whether each is granted; a row opens the app's system settings. */
class SystemPermissionsActivity : BaseMvvmActivity<SystemPermissionsActivityBinding, SystemPermissionsViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SystemPermissionsActivity::class.java))
        }
    }

    /**
     * One adapter for the activity's lifetime; new lists replace its contents.
     */
    private val adapter = PermissionAdapter()

    override fun getLayoutId(): Int = R.layout.settings_activity_system_permissions

    override fun createViewModel(activity: FragmentActivity): SystemPermissionsViewModel =
        ViewModelProvider(activity).get(SystemPermissionsViewModel::class.java)

    /**
     * Binds the view model to the layout's data binding variable.
     */
    override fun getVariableId(): Int = BR.systemPermissionsViewModel

    override fun initData(savedInstanceState: Bundle?) {
        binding.toolbar.backClick = android.view.View.OnClickListener { finish() }
        binding.rvPermission.layoutManager = LinearLayoutManager(this)
        binding.rvPermission.adapter = adapter
        // Every row opens the same settings page, whatever item was tapped.
        adapter.itemClickListener = object : PermissionAdapter.ItemClickListener {
            override fun onItemClick(item: PermissionItem) {
                // The package URI opens this app's own details page.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }
        }
        // Observed once here, so reloads from onResume update the list.
        viewModel.permissionsLiveData.observe(this) { adapter.submitList(it) }
    }

    /**
     * onResume also follows creation, so this covers the first load as well.
     */
    override fun onResume() {
        super.onResume()
        // Read again on each return, e.g. from the system settings where a permission was changed.
        viewModel.loadPermissions(this)
    }
}
