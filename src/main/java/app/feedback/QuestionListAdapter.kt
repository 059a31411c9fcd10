/*
 * Lists question titles and reports the tapped question to a listener. setData swaps in the whole
 * list and redraws every row, and each bind sets the title and a click handler on the row's
 * container.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.settings.R
import com.galdatec.settings.network.model.ResponseQuestionList
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class QuestionListAdapter : RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder>() {

    /**
     * Null until setOnQuestionClickListener is called, so taps before that are only tracked.
     */
    private var listener: OnQuestionClickListener? = null
    /**
     * Starts empty, so no rows show until setData is called.
     */
    private var dataList = ArrayList<ResponseQuestionList>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.titleView?.text = dataList[position].title
        // The handler reads the list at the position captured when this row was bound.
        holder.container?.setOnClickListener {
            listener?.onQuestionSelected(dataList[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return QuestionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.settings_layout_question_list_item,
                    parent,
                    false
                )
        )
    }

    fun setData(dataList: List<ResponseQuestionList>) {
        this.dataList = dataList as ArrayList<ResponseQuestionList>
        notifyDataSetChanged()
    }

    fun setOnQuestionClickListener(listener: OnQuestionClickListener) {
        this.listener = listener
    }

    interface OnQuestionClickListener {
        fun onQuestionSelected(question: ResponseQuestionList)
    }

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Either view is null if the layout lacks its id, and the safe calls in binding then skip
         * it.
         */
        var titleView: TextView? = itemView.findViewById(R.id.tv_question_content)
        var container: ConstraintLayout? = itemView.findViewById(R.id.cl_question_container)
    }
}
