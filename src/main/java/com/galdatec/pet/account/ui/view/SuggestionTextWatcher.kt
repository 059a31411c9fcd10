/*
 * Rebuilds EmailAutoComplete's suggestions after every edit. It does so by clearing the adapter's
 * items and refilling them from emailSuffixes, depending on where the input has its "@". It then
 * notifies the adapter and opens the dropdown while the context is an Activity that is not
 * finishing.
 */
package com.galdatec.pet.account.ui.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher

class SuggestionTextWatcher(
    private val adapter: EmailAutoComplete.EmailSuggestionAdapter,
    private val complete: EmailAutoComplete,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        val input = editable.toString()
        adapter.items.clear()

        // Empty input or more than one "@" leaves the list empty, though the adapter is still
        // notified.
        if (input.isNotEmpty() && complete.countAtSigns(input) <= 1) {
            if (input.contains("@")) {
                val split = Regex("@").split(input, 0)
                if (split.size == 2) {
                    val name = split.last()
                    val prefix = split[0]
                    complete.emailSuffixes.forEach {
                        // compare from the suffix's second character on
                        if (it.startsWith(name, 1)) {
                            adapter.items.add(prefix + it)
                        }
                    }
                } else if (split.size == 1) {
                    val namePrefix = split[0]
                    complete.emailSuffixes.forEach {
                        adapter.items.add(namePrefix + it)


                    }
                }

            } else {
                // With no "@" every suffix is appended, e.g. "ann" gives "ann" followed by each
                // suffix.
                complete.emailSuffixes.forEach {
                    adapter.items.add(input + it)
                }
            }


        }

        adapter.notifyDataSetChanged()

        // Showing a dropdown needs a window, so this is skipped for non-Activity contexts and
        // finishing activities.
        if (context is Activity && !context.isFinishing) {
            complete.showDropDown()
        }

    }
}
