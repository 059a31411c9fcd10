/*
 * Builds the region list from the platform's ISO codes and filters it as text is typed. It returns
 * the picked name and code to its caller as the activity result.
 */
package com.galdatec.pet.account.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import com.galdatec.pet.account.R
import pet.account.databinding.CountrySearchBinding
import java.util.Locale

/**
 * Finds a region by name: the list narrows to the countries whose name holds the typed text, and a
 * tap hands the chosen one back to the region page.
 */
class CountrySearchActivity : AppCompatActivity() {

    /**
     * Built once per activity: each code is named in the device's default locale and the list is
     * sorted by that name, so the order changes with the language.
     */
    private val countries = Locale.getISOCountries()
        .map { code -> Locale("", code).displayCountry to code }
        .sortedBy { it.first }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<CountrySearchBinding>(this, R.layout.pet_account_activity_country_search)
        // shown always lists the adapter's rows in the same order, so a tapped position indexes it
        // directly.
        var shown = countries
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, shown.map { it.first }.toMutableList())
        binding.listResult.adapter = adapter
        binding.etSearch.doAfterTextChanged { text ->
            val query = text?.toString()?.trim().orEmpty()
            // A blank query matches every name, since each string contains the empty one.
            shown = countries.filter { it.first.contains(query, ignoreCase = true) }
            adapter.clear()
            adapter.addAll(shown.map { it.first })
        }
        binding.listResult.setOnItemClickListener { _, _, position, _ ->
            val (name, code) = shown[position]
            setResult(RESULT_OK, Intent()
                .putExtra(CountrySelectActivity.KEY_COUNTRY_NAME, name)
                .putExtra(CountrySelectActivity.KEY_COUNTRY_CODE, code))
            finish()
        }
    }
}
