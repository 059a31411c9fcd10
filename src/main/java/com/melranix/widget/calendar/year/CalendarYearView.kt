/*
 * Shows a scrollable three-column grid of years built from a CalendarConfig, marks the year of
 * currentDayInfoModel as selected, and republishes selection and visibility through LiveData.
 * Construction builds the binding, handler, shared year list and adapter, then init wires the
 * recycler and loads the years; assigning currentDayInfoModel clears and reloads the list. The
 * list instance is handed to YearAdapter, so appends here appear after refreshAdapter. Size
 * changes schedule a debounced pass that posts the years whose inMonth flag is false to
 * visibleYearInfoModel, while adapter clicks are forwarded to yearModel.
 */
package com.melranix.widget.calendar.year

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateUtils
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.YearModel
import widget.databinding.RecycleViewBinding

class CalendarYearView(
    context: Context, attributeSet: AttributeSet? = null,
) :
    FrameLayout(context, attributeSet) {

    companion object {
        /**
         * Delay for the debounced visibility pass; each scheduleRefresh inside this window
         * restarts it.
         */
        const val refreshDelayMillis = 800L
        /**
         * Number of grid columns, so years are laid out three per row.
         */
        const val spanCount = 3
    }

    private val binding: RecycleViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.widget_view_recycle,
        this, true
    )

    /**
     * Posts to the main looper, so collectVisibleYears reads the RecyclerView on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private val yearModels = ArrayList<YearModel>()
    /**
     * Receives this same ArrayList rather than a copy, so clear and addAll here change what the
     * adapter reads.
     */
    private val adapter = YearAdapter(yearModels)
    private var dateConfig = CalendarConfig()
    val yearModel: MutableLiveData<YearModel> = MutableLiveData()  // 选择的数据
    val visibleYearInfoModel: MutableLiveData<List<YearModel>> = MutableLiveData()  // 所有可见的数据

    // 传入的时间默认为今天
    var currentDayInfoModel: DayModel = CalendarDateUtils.getToday()
        set(dayInfoModel) {
            field = dayInfoModel
            // Clearing first keeps the reload from appending a second run of years; markToday then
            // compares against the newly assigned day.
            yearModels.clear()
            loadYears()
        }
    private val refreshRunnable = Runnable {
        collectVisibleYears(this)
    }


    /**
     * Runs after all the property initializers above, so adapter, dateConfig and
     * currentDayInfoModel are ready when markToday runs inside loadYears.
     */
    init {
        initRecycler()
        loadYears()
    }


    private fun appendYears(startYear: Int, count: Int) {
        val yearModels = ArrayList<YearModel>()
        // The range is inclusive, so count + 1 models are made: a start of 2000 with count 10
        // gives 2000 through 2010.
        for (i in 0..count) {
            val month = startYear + i
            val yearModel = YearModel(month)
            // The enabled flag is computed from the dateConfig in place at this moment and is not
            // recomputed when setUpDateConfig later swaps the config.
            yearModel.yearEnabled = dateConfig.isYearAvailable(yearModel)
            markToday(yearModel)
            yearModels.add(yearModel)
        }
        this.yearModels.addAll(yearModels)
        refreshAdapter()
    }

    protected fun onHeightChanged(newHeight: Int) {}

    private fun collectVisibleYears(calendarView: CalendarYearView) {
        val yearRecycler = calendarView.binding.recyclerView
        val linearLayoutManager: LinearLayoutManager

        val layoutManager = yearRecycler.layoutManager
        // Only a GridLayoutManager is accepted; with any other manager nothing is posted.
        linearLayoutManager = if (layoutManager is GridLayoutManager) {
            layoutManager
        } else {
            return
        }

        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        // A visible position at or past the list size means layout and data are out of step, so
        // the pass is skipped.
        if (firstVisibleItemPosition >= yearModels.size || lastVisibleItemPosition >= yearModels.size) {
            return
        }
        val visibleYearInfoModels: MutableList<YearModel> = ArrayList<YearModel>()
        // The posted list holds every model whose inMonth is false, taken from the whole list
        // rather than from the first..last visible range.
        val filter = yearModels.filter {
            !it.inMonth
        }

        visibleYearInfoModels.addAll(filter)
        calendarView.visibleYearInfoModel.postValue(visibleYearInfoModels)

    }

    fun scheduleRefresh() {
        // Removing the pending runnable before posting collapses rapid calls into one pass 800 ms
        // after the last call.
        mHandler.removeCallbacks(refreshRunnable)
        mHandler.postDelayed(refreshRunnable, refreshDelayMillis)
    }

    /**
     * 初始化recycler
     */
    private fun initRecycler() {
        binding.recyclerView.adapter = adapter
// 每行三个格子
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.layoutManager = gridLayoutManager
        // Bridges the adapter's selection to this view's public yearModel; postValue delivers it
        // on the main thread.
        adapter.getSelectedYearModel().observeForever() {
            this@CalendarYearView.yearModel.postValue(it)
        }
    }

    private fun loadYears() {
        appendYears(dateConfig.getMinDateYear(), dateConfig.maxCount)
    }

    /**
     * 到今天添加样式
     *
     * @param yearModel YearModel
     */
    private fun markToday(yearModel: YearModel) {
        val yearModelToday = YearModel(currentDayInfoModel.year)
        if (DateUtils.isSameYear(yearModel, yearModelToday)) {

            yearModel.yearSelected = true
            // Registering the model with the adapter lets the first click clear this model's
            // selection flag.
            adapter.setSelectedYear(yearModel)
        }
    }

    fun refreshAdapter() {
        // Rebinds every item, since appends and clears are not reported per position.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onHeightChanged(h)
        // Every resize re-runs the visibility pass, since a new height can change which rows are
        // on screen.
        scheduleRefresh()
    }


    fun setUpDateConfig(config: CalendarConfig) {
        // Only swaps the config; years already built keep their flags until the list is reloaded,
        // for example by assigning currentDayInfoModel.
        dateConfig = config
    }

    fun setUpStyle(calendarViewConfig: CalendarViewConfig) {
        adapter.setStyleConfig(calendarViewConfig)
    }


}
