/*
 * A country picker built from every ISO country code, each named in the app's resolved locale and
 * listed through CountrySelectAdapter. updateCountries rebuilds the list in getCountryData. For
 * English, that list gets A–Z header rows and letter-aware sorting; other locales are sorted by
 * name alone. The list starts empty, so callers must call updateCountries before anything shows.
 * Taps in the adapter are forwarded to the listener set with setOnCountrySelectListener. In
 * English the FastIndexView is visible, and picking a letter scrolls to that letter's header row
 * in the last built list.
 */
package com.galdatec.pet.account.ui.view

import app.account.adapter.CountrySelectAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.account.R
import com.galdatec.pet.account.model.CountryInfo
import com.galdatec.pet.account.model.CountryInfoAndFastHeader
import app.settings.AppLanguageUtil
import java.util.Locale

class CountrySelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {


    interface OnCountrySelectListener {
        fun onCountrySelected(countryInfo: CountryInfo)
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: CountrySelectAdapter? = null
    private var indexView: FastIndexView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var listener: OnCountrySelectListener? = null
    /**
     * The list last handed to the adapter; scrollToLetter searches it, so it must be replaced
     * together with the adapter data.
     */
    private var countries = mutableListOf<CountryInfoAndFastHeader>()
    /**
     * Declared above the init block so it is set before bindViews reads it; placed below, it would
     * still read as false there.
     */
    private val isEnglish =
        AppLanguageUtil.resolveLocale() == Locale.ENGLISH

    init {
        initView(context)
    }


    private fun getCountryData(): MutableList<CountryInfoAndFastHeader> {
        val countryList = mutableListOf<CountryInfoAndFastHeader>()
        val resolveLocale = AppLanguageUtil.resolveLocale()
        val isoCountries = Locale.getISOCountries()
        for (countryCode in isoCountries) {
            // A locale with only a region, so getDisplayCountry gives the name in resolveLocale,
            // e.g. "DE" in English gives "Germany".
            val locale = Locale("", countryCode)
            val displayCountry = locale.getDisplayCountry(resolveLocale)
            val country = locale.country
            val fastHeader = displayCountry.substring(0, 1)
            // Country rows carry a null fastHeader; only the letter rows set it, and
            // scrollToLetter relies on that.
            countryList.add(
                CountryInfoAndFastHeader(
                    countryInfo = CountryInfo(
                        displayCountry, country, fastHeader
                    ),
                    fastHeader = null
                )
            )
        }

        // Only a locale equal to Locale.ENGLISH, with no region, gets header rows and the visible
        // index.
        if (resolveLocale == Locale.ENGLISH) {
            // Adds 26 header rows; because "G" is a prefix of "Gabon", the comparator sorts each
            // header just above its countries.
            ALPHABET.forEach {
                countryList.add(CountryInfoAndFastHeader(countryInfo = null, fastHeader = it.toString()))
            }
            // For English a country row sorts by its display name, under its letter.
            countryList.sortWith(CountryHeaderComparator)
        } else if (countryList.size > 1) {
            // Other locales have no headers and are sorted by display name; lists of 0 or 1 need no
            // sorting.
            countryList.sortWith(CountryCodeComparator())
        }

        countries = countryList
        return countries
    }

    fun updateCountries() {
        // Rebuilds the whole list on each call, reading the current locale again.
        adapter?.setCountries(getCountryData())
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.pet_account_view_country_select, this)
        bindViews()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager

        adapter = CountrySelectAdapter()
        // Forwards through the field, so the listener may be set or replaced after construction;
        // while it is null, taps are dropped.
        adapter?.setListener(object :
            CountrySelectAdapter.OnCountrySelectListener {
            override fun onCountrySelected(countryInfo: CountryInfo) {
                listener?.onCountrySelected(countryInfo)
            }
        })
        recyclerView?.adapter = adapter
    }

    private fun setupIndexListener() {
        indexView?.setListener(object :
            FastIndexView.OnLetterSelectedListener {
            override fun onLetterSelected(letter: String) {
                scrollToLetter(letter)
            }
        })
    }

    private fun bindViews() {
        recyclerView = findViewById(R.id.recycler_view)
        indexView = findViewById(R.id.index_view)

        if (isEnglish) {
            indexView?.visibility = View.VISIBLE
            setupIndexListener()
        } else {
            indexView?.visibility = View.GONE
        }
    }

    private fun scrollToLetter(letter: String) {
        // Takes the first row whose header equals the letter; with no match, e.g. outside English,
        // the scroll position stays unchanged.
        for (i in countries.indices) {
            val countryInfoAndFastHeader = countries[i]
            if (countryInfoAndFastHeader.fastHeader != null && countryInfoAndFastHeader.fastHeader == letter) {
                // Offset 0 puts the header row at the top of the list.
                layoutManager?.scrollToPositionWithOffset(i, 0)
                break
            }
        }
    }

    fun setOnCountrySelectListener(listener: OnCountrySelectListener) {
        this.listener = listener
    }

    companion object {
        const val ALPHABET: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    }
}
