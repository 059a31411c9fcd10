/*
 * Shows a list of pet breeds in a RecyclerView and reports the tapped breed to an outside
 * listener. Each call to updateBreedList wraps the incoming CategoryItems as BreedInfo rows and
 * sorts them into dataList, which is then handed to the adapter. When the app language is English,
 * one letter header row is added per starting letter, and a side FastIndexView is shown that
 * scrolls the list to the tapped letter's header. Adapter clicks are forwarded to the listener set
 * through setOnBrandSelectListener.
 */
package com.galdatec.pet.pet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppLanguageUtil
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.BreedInfo
import java.util.Locale
import pet.adapter.PetBrandAdapter

class PetBrandSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnBrandSelectListener {
        fun onBrandSelected(petBrand: CategoryItem)
    }

    private var recyclerView: RecyclerView? = null
    private var indexView: FastIndexView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: PetBrandAdapter? = null
    private var listener: OnBrandSelectListener? = null
    /**
     * Read once at construction, so header rows and index visibility for this instance stay fixed
     * even if the app language changes later.
     */
    private val isEn: Boolean = AppLanguageUtil.resolveLocale().language == Locale.ENGLISH.language
    private val dataList = mutableListOf<BreedInfo>()

    init {
        initView(context)
    }

    /**
     * Replaces the whole list. For example, "Beagle", "Boxer" and "Corgi" produce headers "B" and
     * "C" and sort to B, Beagle, Boxer, C, Corgi, because a one-letter header sorts before any
     * longer string that starts with it.
     */
    fun updateBreedList(breedList: List<CategoryItem>) {
        if (dataList.isNotEmpty()) {
            dataList.clear()
        }
        val items = mutableListOf<BreedInfo>()
        val breedInfos = breedList.map { BreedInfo(categoryItem = it) }
        items.addAll(breedInfos)
        if (isEn) {
            // Only the group keys are used, so each distinct uppercased first letter yields
            // exactly one header row.
            val indexArrays = breedList.groupBy {
                it.translation.substring(0, 1).uppercase(Locale.ROOT)
            }
            indexArrays.keys.forEach { key ->
                items.add(BreedInfo(fastHeader = key))
            }
            if (items.size > 1) {
                // Breed rows compare by translation and header rows by fastHeader; compareValues
                // puts nulls first.
                items.sortWith(Comparator { o1, o2 ->
                    val t1 = o1.categoryItem?.translation ?: o1.fastHeader
                    val t2 = o2.categoryItem?.translation ?: o2.fastHeader
                    compareValues(t1, t2)
                })
            }
        } else {
            if (items.size > 1) {
                items.sortWith(compareBy { it.categoryItem?.translation })
            }
        }
        dataList.addAll(items)
        adapter?.setBrands(dataList)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.pet_view_brand_select, this)

        // Must run before initAdapter and initIndexView, which use the bound views; if a view is
        // missing, the ?. calls skip it silently.
        bindViews()

        initAdapter()

        initIndexView()
    }

    private fun initAdapter() {
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        adapter = PetBrandAdapter().apply {
            setOnBrandClickListener(object : PetBrandAdapter.OnBrandClickListener {
                override fun onCategorySelected(petBrand: CategoryItem) {
                    listener?.onBrandSelected(petBrand)
                }
            })
        }
        recyclerView?.adapter = adapter
    }

    private fun initIndexView() {
        if (isEn) {
            indexView?.setListener(object : FastIndexView.OnLetterSelectedListener {
                override fun onLetterSelected(letter: String) {
                    scrollToLetter(letter)
                }
            })
        }
    }

    private fun bindViews() {
        recyclerView = findViewById(R.id.recycler_view)
        indexView = findViewById(R.id.index_view)
        indexView?.visibility = if (isEn) View.VISIBLE else View.GONE
    }

    /**
     * Finds the first header row equal to the letter and pins it to the top with offset 0; if no
     * header matches, nothing scrolls.
     */
    private fun scrollToLetter(letter: String) {
        val size = dataList.size

        for (index in 0 until size) {
            val item = dataList[index]
            if (item.fastHeader != null && item.fastHeader == letter) {
                layoutManager?.scrollToPositionWithOffset(index, 0)
                return
            }
        }
    }

    /**
     * Clicks that happen before a listener is set are dropped.
     */
    fun setOnBrandSelectListener(listener: OnBrandSelectListener) {
        this.listener = listener
    }
}
