/*
 * Shows a list footer whose four child views (load-more prompt, loading indicator, failure view,
 * end-of-list view) stand for the trailing load state. onCreateViewHolder inflates the footer
 * layout and connects clicks on the prompt and the failure view to the base adapter's load-more
 * and retry callbacks. Each click is also reported to the analytics tracker. onBindViewHolder then
 * switches visibility whenever the state is bound again.
 */
package loadstatefooter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import pet.widget.databinding.LoadStateFooterBinding

class LoadStateFooterAdapter :
    TrailingLoadStateAdapter<LoadStateViewHolder>() {

    /**
     * At most one of the four views is left visible. NotLoading chooses between the end view and
     * the load-more prompt by endOfPaginationReached, and None hides all four. A LoadState subtype
     * outside these four branches keeps whatever visibility the holder was last bound with.
     */
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        if (loadState is LoadState.NotLoading) {
            if (loadState.endOfPaginationReached) {
                holder.binding.loadMoreView.visibility = View.GONE
                holder.binding.loadingView.visibility = View.GONE
                holder.binding.loadFailView.visibility = View.GONE
                holder.binding.loadEndView.visibility = View.VISIBLE
            } else {
                holder.binding.loadMoreView.visibility = View.VISIBLE
                holder.binding.loadingView.visibility = View.GONE
                holder.binding.loadFailView.visibility = View.GONE
                holder.binding.loadEndView.visibility = View.GONE
            }
        } else if (loadState is LoadState.Loading) {
            holder.binding.loadMoreView.visibility = View.GONE
            holder.binding.loadingView.visibility = View.VISIBLE
            holder.binding.loadFailView.visibility = View.GONE
            holder.binding.loadEndView.visibility = View.GONE
        } else if (loadState is LoadState.Error) {
            holder.binding.loadMoreView.visibility = View.GONE
            holder.binding.loadingView.visibility = View.GONE
            holder.binding.loadFailView.visibility = View.VISIBLE
            holder.binding.loadEndView.visibility = View.GONE
        } else if (loadState is LoadState.None) {
            holder.binding.loadMoreView.visibility = View.GONE
            holder.binding.loadingView.visibility = View.GONE
            holder.binding.loadFailView.visibility = View.GONE
            holder.binding.loadEndView.visibility = View.GONE
        }
    }

    /**
     * loadState is not read here, so one layout and one pair of listeners serve every state; only
     * binding changes what is shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = LoadStateFooterBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = LoadStateViewHolder(binding)
        // The retry is triggered first, and only then is the click reported to the tracker.
        binding.loadFailView.setOnClickListener {
            invokeFailRetry()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Tapping the prompt requests the next page by hand, for when loading is not started
        // automatically.
        binding.loadMoreView.setOnClickListener {
            invokeLoadMore()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return holder
    }
}
