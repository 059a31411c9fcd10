/*
 * Hosts a RecyclerView of TagModel rows and, when the app language is English, a FastIndexView
 * letter strip beside it. updateTags rebuilds the shared tags list. In English it sorts tags by
 * first letter, inserts a header row before each letter group plus a single "#" header for the
 * rest, and passes the letters to the strip. In other languages it sorts by translation without
 * headers. Either way the default row stays at position 0, a touched letter scrolls to its header,
 * and row taps go to tagSelectListener.
 */
package com.galdatec.pet.pet.ui.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppLanguageUtil
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.TagModel
import java.util.Locale

class TagSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null

    private var indexView: FastIndexView? = null

    private var layoutManager: LinearLayoutManager? = null

    private var adapter: TagAdapter? = null

    var tagSelectListener: OnTagSelectedListener? = null

    /**
     * The same list object is cleared and refilled on each update and handed to the adapter.
     */
    private var tags: MutableList<TagModel> = mutableListOf(DEFAULT_TAG)

    /**
     * The language is read once at construction, so the view's mode is fixed for its lifetime.
     */
    private var isEnglish =
        AppLanguageUtil.resolveLocale().language == Locale.ENGLISH.language

    init {
        // bindViews runs before setupRecyclerView because the RecyclerView must be found before a
        // layout manager and adapter can be attached to it.
        inflateLayout(context)
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        adapter = TagAdapter().apply {
            listener = object : TagAdapter.OnTagClickListener {
                override fun onTagSelected(tagModel: TagModel) {
                    tagSelectListener?.onTagSelected(tagModel)
                }
            }
        }
        recyclerView?.adapter = adapter
    }

    private fun setupIndexListener() {
        indexView?.setListener(object : FastIndexView.OnLetterSelectedListener {
            override fun onLetterSelected(letter: String) {
                scrollToTag(letter)
            }
        })
    }

    private fun bindViews() {
        recyclerView = findViewById(R.id.tag_recycler_view)
        indexView = findViewById(R.id.tag_index_view)
        // The index strip is wired up only in English; otherwise it stays hidden and has no
        // listener.
        if (isEnglish) {
            indexView?.visibility = View.VISIBLE
            setupIndexListener()
        } else {
            indexView?.visibility = View.GONE
        }
    }

    private fun inflateLayout(context: Context) {
        inflate(context, R.layout.pet_view_tag_select, this)
        bindViews()
        setupRecyclerView()
    }

    /**
     * 更新 tag 列表并重新设置 IndexView 的字母索引
     */
    fun updateTags(tagList: List<TagModel>) {
        if (isEnglish) {
            // Uppercase A–Z initials sort first in letter order, and any other initial gets
            // Char.MAX_VALUE and sorts after them. Every tagTranslation must be non-empty, since
            // first() is called on it.
            tagList.sortedWith(
                compareBy(
                    {
                        if (it.tagTranslation.first() in 'A'..'Z') it.tagTranslation.first()
                        else Char.MAX_VALUE
                    }, { it.tagTranslation.first() })
            ).apply {
                updateIndexView(buildIndexList(this))
            }
        } else {
            tags.clear()
            tags.add(DEFAULT_TAG)
            tags.addAll(tagList.sortedWith(compareBy { it.tagTranslation }))
        }
        // Both branches refill the same list, so a full refresh makes the adapter show its new
        // contents.
        adapter?.tags = tags
        adapter?.notifyDataSetChanged()
    }

    private fun scrollToTag(letter: String) {
        // Only header rows carry a letter in their tag field, so this finds the header. A letter
        // with no header does nothing.
        val index = tags.indexOfFirst { it.tag == letter }
        if (index != -1) {
            layoutManager?.scrollToPositionWithOffset(index, 0)
        }
    }

    private fun updateIndexView(letters: List<String>) {
        indexView?.indexList = letters
        indexView?.invalidate()
    }

    /**
     * Example: sorted Ant, Apple, Cat, dog becomes default, A, Ant, Apple, C, Cat, #, dog, and the
     * returned letters are A, C, #.
     */
    private fun buildIndexList(tagList: List<TagModel>): List<String> {
        val indexList = ArrayList<String>()
        tags.clear()
        tags.add(DEFAULT_TAG)
        var flag = true
        tagList.forEach { tag ->
            if (tag.tagTranslation.first() in 'A'..'Z') {
                // Compares against the last row added, so a header is added only when the initial
                // changes from the previous row.
                if (tag.tagTranslation.first() != tags.last().tagTranslation.firstOrNull()) {
                    // Header row: the tag field holds the letter for scrollToTag, and
                    // tagTranslation holds the letter for the duplicate check.
                    tags.add(TagModel("", tag.tagTranslation.first().toString(), 0.toLong(), -1, tag.tagTranslation.first().toString()))
                    indexList.add(tag.tagTranslation.first().toString())
                }
            } else if (flag) {
                // The flag lets only one "#" header be added, before the first tag without an
                // uppercase initial. The sort keeps all such tags at the end.
                tags.add(TagModel("", "#", 0.toLong(), -1, ""))
                indexList.add("#")
                flag = false
            }
            tags.add(tag)
        }
        return indexList
    }

    interface OnTagSelectedListener {
        fun onTagSelected(tagModel: TagModel)
    }

    companion object {
        /**
         * A single shared instance heads every list. getDefaultTag exposes it so callers can
         * recognize that row.
         */
        private val DEFAULT_TAG =
            TagModel("", "", 0.toLong(), -1, "")

        fun getDefaultTag(): TagModel = DEFAULT_TAG
    }
}
