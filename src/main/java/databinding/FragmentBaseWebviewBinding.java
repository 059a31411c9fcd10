/*
 * Gives the same handles as BaseWebViewBinding without the toolbar, for the fragment layout.
 * inflate passes the layout id to ViewDataBinding.inflateInternal, and
 * WebviewFragmentBaseWebViewBindingImpl's constructor supplies the three views in a fixed order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melranix.webview.BaseWebView;
import com.melranix.webview.R;

/** The views of webview_fragment_base_web_view: the page, its pull-to-refresh and the view shown when it fails to load. */
public abstract class FragmentBaseWebviewBinding extends ViewDataBinding {

    @NonNull
    public final BaseWebView baseWebView;

    @NonNull
    public final LinearLayout llNetError;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The views arrive as web view, error layout, then swipe layout; each field is final and set
     * once.
     */
    protected FragmentBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaseWebView baseWebView, LinearLayout llNetError, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseWebView = baseWebView;
        this.llNetError = llNetError;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller places the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses DataBindingUtil's default component; no custom component is passed in.
        return ViewDataBinding.inflateInternal(inflater, R.layout.webview_fragment_base_web_view, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
