/*
 * Base screen for settings pages: it keeps one mutable list of setting items and shows it in a
 * single vertical RecyclerView through a MultiTypeAdapter. It also offers helpers that edit that
 * list by index or by switch key and then notify the adapter. Subclasses register their item
 * binders and add items. initData then registers the types, sets up the toolbar and the list,
 * attaches the name-edit callback to editable items and hands the list to the adapter. An editable
 * item opens NameChangeActivity through a launcher registered at construction, and the returned
 * key and name replace the matching item.
 */
package com.galdatec.pet.device.setting.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.switches.EditableSettingItem
import app.switches.SwitchBean
import app.databinding.BaseSettingActivityBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.galdatec.pet.device.R
import com.galdatec.pet.device.setting.ui.NameChangeActivity
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import app.settings.BaseSettingItem

abstract class BaseSettingActivity<VM : BaseSettingViewModel> :
    BaseMvvmActivity<BaseSettingActivityBinding, VM>() {

    // 【核心】统一的 Adapter
    val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    // 【核心】统一的数据源，泛型设为 BaseSettingItem
    val items: MutableList<BaseSettingItem> = mutableListOf()

    // 名字修改页面的启动器
    private lateinit var nameLauncher: ActivityResultLauncher<Intent>

    // 名字修改回调
    lateinit var nameChangeCallback: (String, String, String, String?, View) -> Unit

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * launcher is created during construction rather than in initData.
     */
    init {
        // 名字修改结果回调
        nameLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onNameChangeResult(result)
        }

        //设置名字修改的回调
        nameChangeCallback = { name, nameTip, key, petName, _ ->
            val intent = Intent(this, NameChangeActivity::class.java).apply {
                // onNameChangeResult reads "key" and "name" extras from the returned intent to
                // locate and rename the item.
                putExtra("name", name)
                putExtra("nameTip", nameTip)
                putExtra("key", key)
                putExtra("petName", petName)
            }
            nameLauncher.launch(intent)
        }
    }

    /**
     * 【抽象方法】
     * 子类需要在此注册自己的 item 类型的 Binder。
     */
    abstract fun registerItemTypes(adapter: MultiTypeAdapter)

    /**
     * 添加一组 item
     */
    fun addItems(beanList: List<BaseSettingItem>) {
        // addItems and addItem do not notify the adapter, so items added after initData stay
        // hidden until some refresh runs.
        items.addAll(beanList)
    }

    /**
     * 在末尾添加单个 item
     */
    fun addItem(bean: BaseSettingItem) {
        items.add(bean)
    }

    /**
     * 为所有 EditableSettingItem 设置 nameChangeCallback
     * 需要在 addItems 之后调用
     */
    fun bindItemCallbacks() {
        // Only items present at this moment receive the callback, so an EditableSettingItem added
        // later needs another call here.
        items.forEach {
            if (it is EditableSettingItem) {
                it.setOnClickListener(nameChangeCallback)
            }
        }
    }

    /**
     * 清除所有 item
     */
    fun clearItems() {
        items.clear()
    }

    /**
     * 更新指定索引的 item
     * @param index 要更新的索引
     * @param item 新的 item
     */
    fun replaceItem(index: Int, item: BaseSettingItem) {
        // An index outside 0 until size throws here, unlike removeItem, which ignores it.
        items[index] = item
        adapter.notifyItemChanged(index)
    }

    /**
     * 按索引插入 item
     * @param index 插入位置
     * @param item 要插入的 item
     */
    fun insertItem(index: Int, item: BaseSettingItem) {
        items.add(index, item)
        adapter.notifyItemInserted(index)
    }

    /**
     * 通过 key 查找匹配的 item 索引
     */
    fun findIndicesByKey(key: String): List<Int> {
        // Returns every matching index in order, but the key-based helpers use only the first one;
        // for example, keys [a, b, a] with key "a" give [0, 2], and index 0 is updated.
        return items.mapIndexedNotNull { index, item ->
            if (item.getSwitchKey() == key) index else null
        }
    }

    /**
     * 通过 switchKey 更新 item
     */
    fun replaceItemByKey(key: String, item: BaseSettingItem) {
        // Does nothing when no item has the key.
        if (findIndicesByKey(key).isNotEmpty()) {
            replaceItem(findIndicesByKey(key)[0], item)
        }
    }

    /**
     * 通过索引删除 item
     */
    fun removeItem(index: Int) {
        // An out-of-range index is silently ignored, with no removal and no notification.
        if (index in 0 until items.size) {
            items.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * 通过索引刷新指定 item
     */
    fun refreshItem(index: Int) {
        adapter.notifyItemChanged(index)
    }

    /**
     * 通过 key 更新宠物名称
     */
    fun updatePetName(key: String, petName: String) {
        if (findIndicesByKey(key).isNotEmpty()) {
            val index = findIndicesByKey(key)[0]
            val item = items[index]
            // Only editable items are changed, and only the subtitle is replaced with the pet
            // name, while the item's name stays as it was.
            if (item is EditableSettingItem) {
                replaceItem(index, item.copy(subtitle = petName))
            }
        }
    }

    /**
     * 通过 switchKey 刷新开关项
     * @param enabled 新的开关状态
     * @param switchKey 要查找的 SwitchBean 的 switchKey
     * @param needNotify 是否需要通知 adapter 刷新（默认 false）
     */
    fun notifySwitchItem(enabled: Boolean, switchKey: String, needNotify: Boolean = false) {
        // Every SwitchBean with this key is updated, not just the first. Assigning by index keeps
        // the list size, so the iteration stays valid.
        items.forEachIndexed { index, item ->
            if (item is SwitchBean && item.getSwitchKey() == switchKey) {
                items[index] = item.copy(enabled = enabled)
                // When needNotify is false, the row keeps its old state on screen until a later
                // notify redraws it.
                if (needNotify) {
                    adapter.notifyItemChanged(index)
                }
            }
        }

    }

    /**
     * 设置标题栏标题
     */
    fun setTitleText(title: String) {
        binding.toolbar.mainTitle = title
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // 1. 注册 Adapter 类型
        registerItemTypes(adapter)

        // 2. 初始化标题栏
        initTitleBar()

        // 3. 初始化 RecyclerView
        initRecyclerView()

        // 4. 绑定 item 回调
        bindItemCallbacks()

        // 5. 设置数据
        adapter.items = items
        // The whole list is redrawn once here, which covers everything added before initData.
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_base_setting
    }

    override fun getVariableId(): Int {
        return 0
    }

    private fun onBackClick(view: View) {
        finish()
    }

    fun initTitleBar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        // The toolbar back button simply finishes the activity.
        binding.toolbar.backClick = View.OnClickListener(this::onBackClick)
    }

    fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@BaseSettingActivity.adapter
        }
    }

    /**
     * 名字修改结果处理
     */
    private fun onNameChangeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val key = data?.getStringExtra("key") ?: ""
            // A result without a name exits with no change.
            val newName = data?.getStringExtra("name") ?: return
            if (findIndicesByKey(key).isNotEmpty()){
                val position = findIndicesByKey(key)[0]
                // If the item at that position is not an EditableSettingItem, the result is
                // dropped, and copy keeps every field except the name.
                val editItem = items[position] as? EditableSettingItem ?: return
                replaceItem(position, editItem.copy(name = newName))
            }
        }
    }
}
