/*
 * Lists search-result questions in a RecyclerView in one of two layouts: a compact title row, or a
 * card with highlighted title, answer and like count. The mode field, set through setDisplayMode,
 * is read only when holders are created, so it should be chosen before the list is first shown.
 * onBindViewHolder then dispatches by the holder's class. Both holder kinds capture the bound
 * position in a click handler that hands the question at that position to the listener and reports
 * the click to the analytics tracker. setQuestions swaps the backing list and rebinds everything.
 */
package app.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.galdatec.settings.R
import com.galdatec.settings.network.model.ResponseQuestionBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.util.ResourceUtil

class QuestionAdapter(val context:Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var questions: ArrayList<ResponseQuestionBean> = ArrayList()
    private var listener: OnQuestionClickListener? = null

    // Selects which item layout onCreateViewHolder inflates
    private var mode = MODE_SEARCH

    companion object {
        const val MODE_SEARCH = 1
        const val MODE_DISPLAY = 2
        const val DEFAULT_SPACING = 16
        const val SMALL_SPACING = 10
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * Ids equal positions, so an item's id changes whenever it moves within the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The holder's class decides the binding, not the current mode, so holders created under an
     * earlier mode still bind with their own layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {
            holder.bind(position)
        }else if(holder is QuestionDisplayViewHolder){
            holder.bind(position)
        }
    }

    /**
     * viewType is ignored and the layout comes from mode alone. Any value other than MODE_SEARCH,
     * for example MODE_DISPLAY or 0, selects the card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        if (mode == MODE_SEARCH) {
            val view = inflater.inflate(
                R.layout.settings_layout_search_question_item,
                parent,
                false
            )
             holder = QuestionViewHolder(view)
        } else {
            val view =
                inflater.inflate(
                    R.layout.settings_layout_search_question_display_item,
                    parent,
                    false
                )
             holder = QuestionDisplayViewHolder(view)
        }
        return holder
    }

    /**
     * Affects only holders created afterwards; existing and pooled holders keep the layout they
     * were inflated with.
     */
    fun setDisplayMode(mode: Int) {
        this.mode = mode
    }

    fun setOnItemClickListener(listener: OnQuestionClickListener) {
        this.listener = listener
    }

    fun setQuestions(questionData: List<ResponseQuestionBean>) {
        // The argument must be an ArrayList at runtime because it is cast, not copied, so the
        // adapter holds the caller's own list. notifyDataSetChanged then rebinds every visible
        // row, refreshing captured positions.
        questions = questionData as ArrayList<ResponseQuestionBean>
        notifyDataSetChanged()
    }


    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var container: ConstraintLayout? = null


        init {
            title = itemView.findViewById(R.id.tv_search_question_content)
            container = itemView.findViewById(R.id.cl_question_container)
        }

        fun bind(position: Int) {
            title?.text = questions[position].title
            container?.setOnClickListener {
                onItemClick(position, it)
            }
        }

        @SensorsDataInstrumented
        private fun onItemClick(position: Int, it: View?) {
            // Unlike the hot-question adapter, only the question is passed on, not the clicked
            // view.
            listener?.onQuestionClick(questions[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

    }

    inner class QuestionDisplayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var answer: TextView? = null
        var card: ConstraintLayout? = null
        var likeIcon: AppCompatImageView? = null
        var likeCount: AppCompatTextView? = null

        init {
            title = itemView.findViewById(R.id.tv_question_title)
            answer = itemView.findViewById(R.id.tv_answer)
            card = itemView.findViewById(R.id.cardView_search_question)
            likeIcon = itemView.findViewById(R.id.iv_like)
            likeCount = itemView.findViewById(R.id.tv_like)
        }


        fun bind(position: Int) {
            // FROM_HTML_MODE_LEGACY turns the highlight markup in titleHighLight and
            // answerHighLight into styled text instead of showing raw tags.
            title?.text = HtmlCompat.fromHtml(questions[position].titleHighLight, HtmlCompat.FROM_HTML_MODE_LEGACY)
            answer?.text = HtmlCompat.fromHtml(questions[position].answerHighLight, HtmlCompat.FROM_HTML_MODE_LEGACY)
            card?.setOnClickListener {
                onItemClick(position, it)
            }

            // Any positive count, e.g. 3, shows the selected icon in the brand colour. A count of
            // 0 or below falls back to the normal icon and the other colour.
            if(questions[position].usefulNumber > 0){
                likeIcon?.setImageResource(com.galdatec.resource.R.drawable.icon_like_sel_20)
                likeCount?.setTextColor(ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_brand_02_a))
            }else{
                likeIcon?.setImageResource(com.galdatec.resource.R.drawable.icon_like_nor_20)
                likeCount?.setTextColor(ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_other_03_b))
            }
            // Set after either branch, so the number is shown whatever its value, including 0.
            likeCount?.text = questions[position].usefulNumber.toString()
        }

        @SensorsDataInstrumented
        private fun onItemClick(position: Int, it: View?) {
            // Looks the question up again at click time, using the position captured when the card
            // was bound.
            listener?.onQuestionClick(questions[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

    }

    interface OnQuestionClickListener {
        fun onQuestionClick(question: ResponseQuestionBean)
    }
}
