/*
 * An autocomplete field that suggests whole email addresses built from the typed text and
 * emailSuffixes. The suggestion list is not computed here. SuggestionTextWatcher, attached on a
 * later message-loop pass, rewrites the adapter's items on each edit. The filter passes those
 * items through unchanged, so the dropdown shows exactly what the watcher wrote. A threshold of 1
 * lets suggestions appear after one character.
 */
package com.galdatec.pet.account.ui.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.resource.R

class EmailAutoComplete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatAutoCompleteTextView(context, attrs) {
    private var textWatcher: TextWatcher? = null
    /**
     * Empty until setEmailSuffix is called, and while it is empty no suggestions are produced.
     */
    var emailSuffixes: Array<String> = emptyArray()

    init {
        setupAdapter(context)
    }

    /**
     * Null or empty text gives 0; "a@b@c" gives 2, and the watcher then offers nothing.
     */
    fun countAtSigns(text: String?): Int {
        if (text.isNullOrEmpty()) return 0
        return text.count { it == '@' }
    }

    private fun setupAdapter(context: Context) {
        val adapter = EmailSuggestionAdapter(context)
        setAdapter(adapter)

        // Attached after construction, so textWatcher stays null until then, and a removeWatcher
        // call made earlier does not stop it being added.
        post {
            textWatcher = SuggestionTextWatcher(adapter, this, context)
            addTextChangedListener(textWatcher)
        }
        setThreshold(1)
    }

    fun removeWatcher() {
        textWatcher?.let { removeTextChangedListener(it) }
    }

    inner class EmailSuggestionAdapter(private val context: Context) :
        BaseAdapter(), Filterable {
        private var filter: SuggestionFilter? = null

        /**
         * Mutated in place by the watcher, which clears and refills it on each edit.
         */
        var items: MutableList<String> = mutableListOf()

        override fun getCount(): Int = items.size
        override fun getItem(position: Int): Any = items[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Recycled views keep their color and size; only padding and text are set on every
            // bind.
            val textView = (convertView ?: TextView(context).apply {
                setTextColor(ContextCompat.getColor(context, R.color.galdatec_other_01_a))
                textSize = TEXT_SIZE
            }) as TextView

            // Padding values go through SizeUtils.b on every bind.
            textView.setPadding(
                SizeUtils.dp2px(PADDING_HORIZONTAL),
                SizeUtils.dp2px(PADDING_VERTICAL),
                SizeUtils.dp2px(PADDING_HORIZONTAL),
                SizeUtils.dp2px(PADDING_VERTICAL)
            )
            textView.text = items[position]
            return textView
        }

        override fun getFilter(): Filter {
            // Created on first use and then reused.
            return filter ?: SuggestionFilter().also { filter = it }
        }

        private inner class SuggestionFilter : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val results = FilterResults()
                // Does no matching on the typed text; the current items are the result.
                results.values = items
                results.count = items.size
                return results
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // An empty result invalidates the data set instead of only refreshing it.
                if (filterResults.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    fun setEmailSuffix(emailSuffix: Array<String>) {
        this.emailSuffixes = emailSuffix
    }

    companion object {
        private const val PADDING_VERTICAL = 10f
        private const val PADDING_HORIZONTAL = 20f
        /**
         * Applied through the textSize setter, which reads it as sp; the padding values are dp
         * converted to pixels.
         */
        private const val TEXT_SIZE = 16f
    }
}
