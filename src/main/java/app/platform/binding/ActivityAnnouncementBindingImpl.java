/*
 * Concrete binding for the announcement layout. The static sViewsWithIds table gives each view id
 * a slot in the array built by mapBindings, with the root in slot 0. The second constructor casts
 * slots 1 to 4 into the parent's fields. One long, mDirtyFlags, tracks pending work. invalidateAll
 * sets it and requests a rebind, hasPendingBindings tests it, and executeBindings clears it.
 * executeBindings writes to no view, so a stored view model is not pushed into the views.
 */
package app.platform.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;
import com.melranix.platform.R;

public class ActivityAnnouncementBindingImpl extends ActivityAnnouncementBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slots must match the _bindings indexes the second constructor reads: tv_title 1,
        // scroll_view 2, tv_content 3, btn_ok 4.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAnnouncementBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings is asked for 5 slots: the root at index 0 plus the four views with ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityAnnouncementBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (androidx.appcompat.widget.AppCompatButton) _bindings[4]
            , (com.galdatec.pet.platform.ui.widget.MaxHeightNestedScrollView) _bindings[2]
            , (android.widget.TextView) _bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) _bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        // The root's tag is cleared, and setRootTag then links _root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Marking everything dirty makes the first rebind run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, after starting from all ones; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is accepted, and any other id returns false; a value that is not
            // an AnnouncementViewModel throws ClassCastException.
            setViewModel((com.galdatec.pet.platform.ui.AnnouncementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galdatec.pet.platform.ui.AnnouncementViewModel ViewModel) {
        // Stores the model without setting a dirty flag or requesting a rebind.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
