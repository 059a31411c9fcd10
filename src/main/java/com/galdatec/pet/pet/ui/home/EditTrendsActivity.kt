/*
 * Shows the stored trend cards in a list the user can reorder by dragging, and saves the order
 * when the toolbar's right-hand text is tapped. The list is loaded from EditTrendsSortStorage
 * during setup. An ItemTouchHelper passes each drag step to the adapter and asks the adapter to
 * rebuild its sort list when a drag ends. On save, the view model gets that sort list, or the
 * adapter's items if the sort list is empty.
 */
package com.galdatec.pet.pet.ui.home

import android.view.View
import pet.adapter.TrendsSortAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.galdatec.pet.BR
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.melranix.common.util.ResourceUtils
import app.databinding3.EditTrendsActivityBinding
import org.json.JSONObject
import app.reorder.ItemMoveCallback
import app.reorder.MoveListener
import pet.storage.EditTrendsSortStorage
import app.widget.util.ToastUtils2
import app.tracking.PetPageTracker

class EditTrendsActivity : BasePetMvvmActivity<EditTrendsActivityBinding, EditTrendsViewModel>(),
    PetPageTracker {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EditTrendsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy { TrendsSortAdapter() }
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun getLayoutId() = R.layout.pet_activity_edit_trends

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTitleBar(binding.toolbar, null)
        binding.recyclerView.adapter = adapter
        // The screen opens in whatever order EditTrendsSortStorage returns, so earlier saves show
        // up here.
        adapter.submitList(EditTrendsSortStorage.getTrendsSortList())
        binding.toolbar.rightTextClick = View.OnClickListener {
            // At least one card has to stay visible before the order can be saved
            if (adapter.items.none { it.visible }) {
                ToastUtils2.show(
                    this@EditTrendsActivity,
                    ResourceUtils.getString(com.galdatec.resource.R.string.pet_home_trends_08)
                )
                return@OnClickListener
            }
            if (adapter.getSortList().isEmpty()){
                adapter.items
            }
            // If getSortList() is empty, adapter.items is sent instead; items cannot be empty
            // here, because none() is true on an empty list and the check above would have
            // returned.
            viewModel.submitSortList(if(adapter.getSortList().isEmpty()){adapter.items}else{adapter.getSortList()})
        }
        itemTouchHelper = ItemTouchHelper(ItemMoveCallback(object : MoveListener {
            override fun onDragIdle() {
            }

            // Each drag step moves one item in the adapter, and returning true accepts the move.
            override fun onItemMove(type: Int, fromPosition: Int, toPosition: Int): Boolean {
                adapter.moveItem(fromPosition, toPosition)
                return true
            }

            // The adapter rebuilds the sort list that save reads only once a drag ends.
            override fun onDragFinished(fromPosition: Int, toPosition: Int): Boolean {
                adapter.submitSortList()
                return true
            }

        }))
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
    }

    override fun getVariableId() = BR.viewModel
    override fun createViewModel(activity: FragmentActivity): EditTrendsViewModel {
        return ViewModelProvider(activity).get(EditTrendsViewModel::class.java)
    }

    override fun getScreenUrl(): String? {
        return null
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // The backslash escapes Kotlin string templating, so the key is the literal
        // "$screen_name".
        properties.put("\$screen_name", getScreenName())
        return properties
    }

    fun getScreenName(): String {
        return "health_trends_edit_page"
    }
}
