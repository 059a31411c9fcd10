/*
 * Concrete binding for the app review dialog layout. sViewsWithIds gives six view ids their slots
 * in the mapBindings array, with the root in slot 0. The second constructor casts those slots into
 * the parent's fields. One long, mDirtyFlags, tracks pending work. invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it. setVariable accepts any id.
 */
package app.platform.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.platform.R;

public class DialogAppReviewBindingImpl extends DialogAppReviewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slots must match the constructor's _bindings indexes: ll_content_view 1,
        // cl_content_view 2, tv_title 3, tv_content 4, rating_bar 5, iv_close 6.
        sViewsWithIds.put(R.id.ll_content_view, 1);
        sViewsWithIds.put(R.id.cl_content_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.rating_bar, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogAppReviewBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings is asked for 7 slots: the root at index 0 plus the six views with ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }
    public DialogAppReviewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[2]
            , (android.widget.ImageView) _bindings[6]
            , (android.widget.LinearLayout) _bindings[1]
            , (com.galdatec.pet.platform.ui.widget.EmojiRatingBar) _bindings[5]
            , (android.widget.TextView) _bindings[4]
            , (android.widget.TextView) _bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and ignores the value; this binding keeps no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state only; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
