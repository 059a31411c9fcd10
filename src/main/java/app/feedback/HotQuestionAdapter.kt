/*
 * Shows a list of hot questions in a RecyclerView, one title row per item, and passes a tapped
 * row's question and view to a registered listener. setQuestions replaces the backing list and
 * forces a full rebind. Each bind writes the title and attaches a click handler that captures the
 * row's position. At click time the handler looks the question up again at that position, calls
 * the listener, then reports the click to the analytics tracker.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galdatec.settings.R
import com.galdatec.settings.network.model.ResponseHotQuestionList
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class HotQuestionAdapter : RecyclerView.Adapter<HotQuestionAdapter.HotQuestionViewHolder>() {

    /**
     * Replaced wholesale by setQuestions. The positions passed to bind and onItemClick index
     * straight into this list.
     */
    private var questions: ArrayList<ResponseHotQuestionList> = ArrayList()

    private var listener: OnHotQuestionClickListener? = null

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onBindViewHolder(holder: HotQuestionViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotQuestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.settings_layout_search_question_item,
            parent,
            false
        )
        return HotQuestionViewHolder(view)
    }

    fun setQuestions(list: List<ResponseHotQuestionList>) {
        // The argument must be an ArrayList at runtime because it is cast, not copied. The adapter
        // therefore keeps the caller's own list and sees any later edits made to it.
        questions = list as ArrayList<ResponseHotQuestionList>
        // Rebinds every visible row, which also refreshes the positions captured by their click
        // handlers.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnHotQuestionClickListener) {
        this.listener = listener
    }

    inner class HotQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
        var container: ConstraintLayout? = null

        init {
            titleView = itemView.findViewById(R.id.tv_search_question_content)
            container = itemView.findViewById(R.id.cl_question_container)
        }

        /**
         * The position is captured in the click lambda, so the handler stays correct only until
         * the list changes without a rebind.
         */
        fun bind(position: Int) {
            titleView?.text = questions[position].title
            container?.setOnClickListener {
                onItemClick(position, it)
            }
        }

        @SensorsDataInstrumented
        private fun onItemClick(position: Int, it: View?) {
            // The listener is optional; with none set, the click is still reported to the tracker.
            listener?.onHotQuestionClick(questions[position], it!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    interface OnHotQuestionClickListener {
        fun onHotQuestionClick(response: ResponseHotQuestionList, view: View)
    }
}
