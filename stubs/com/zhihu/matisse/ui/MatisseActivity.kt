// Stand-in for Matisse (com.zhihu.android:matisse), which the Maven registry does not serve: a
// picker screen that lists the device's images or videos and returns the chosen ones.
package com.zhihu.matisse.ui

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.filter.Item

/** Lists the media of the asked types; a tap chooses or unchooses one, "Apply" returns them. */
class MatisseActivity : Activity() {
    private val items = ArrayList<Item>()
    private val chosen = LinkedHashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = intent.getIntExtra(EXTRA_THEME, 0)
        if (theme != 0) setTheme(theme)
        super.onCreate(savedInstanceState)
        val types = intent.getStringArrayExtra(EXTRA_MIME_TYPES)?.toSet() ?: emptySet()
        val max = intent.getIntExtra(EXTRA_MAX, 1)
        load(types)
        val list = ListView(this).apply {
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            adapter = ArrayAdapter(this@MatisseActivity, android.R.layout.simple_list_item_multiple_choice, items.map { it.path.substringAfterLast('/') })
        }
        list.setOnItemClickListener { _, _, position, _ ->
            val cause = filters.firstNotNullOfOrNull { it.filter(this, items[position]) }
            when {
                chosen.remove(position) -> Unit
                cause != null -> Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show()
                chosen.size >= max -> Toast.makeText(this, "At most $max", Toast.LENGTH_SHORT).show()
                else -> chosen.add(position)
            }
            list.setItemChecked(position, position in chosen)
        }
        val apply = Button(this).apply {
            text = "Apply"
            setOnClickListener {
                // Matisse also returns the chosen uris for obtainResult; here only paths are
                // returned.
                setResult(RESULT_OK, Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, ArrayList(chosen.map { items[it].path })))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(apply)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) filters.clear()
    }

    @Suppress("DEPRECATION")
    private fun load(types: Set<String>) {
        val video = types.any { it.startsWith("video/") }
        // Matisse queries images and videos together from the Files table; this stub reads one
        // table, so a set naming any video type lists videos only.
        val base = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE)
        contentResolver.query(base, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                val mime = c.getString(2) ?: continue
                if (mime !in types) continue
                items.add(Item(ContentUris.withAppendedId(base, c.getLong(0)), c.getString(1) ?: continue))
            }
        }
    }

    companion object {
        internal const val EXTRA_MIME_TYPES = "extra_mime_types"
        internal const val EXTRA_MAX = "extra_max_selectable"
        internal const val EXTRA_THEME = "extra_theme"
        internal val filters = ArrayList<Filter>()
    }
}
