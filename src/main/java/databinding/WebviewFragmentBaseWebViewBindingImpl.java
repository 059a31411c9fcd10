/*
 * Binds the fragment web page layout, which has no toolbar. mapBindings finds the three views by
 * id, the constructor casts each slot to its field type and marks the binding dirty, and a rebind
 * only clears that flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melranix.webview.R;

public class WebviewFragmentBaseWebViewBindingImpl extends FragmentBaseWebviewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the top view, so the three ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.base_web_view, 2);
        sViewsWithIds.put(R.id.ll_net_error, 3);
    }

    /**
     * All bits are set until invalidateAll narrows the value to 0x1 during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WebviewFragmentBaseWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the top view plus three ids. The casts below rely on these slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WebviewFragmentBaseWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.melranix.webview.BaseWebView) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flags change only under this object's lock, as in hasPendingBindings and
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, and hasPendingBindings turns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
