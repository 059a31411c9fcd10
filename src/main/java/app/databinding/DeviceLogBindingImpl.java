/*
 * Binds the device log screen. Eleven views, including a SmartRefreshLayout, a RecyclerView and a
 * HorizontalScrollView, are passed to the base class, and a LogViewModel can be stored.
 * Construction maps twelve slots, clears the root tag, tags the root and schedules a first rebind.
 * The model is kept in mViewModel without touching any view, and executeBindings only clears the
 * single dirty flag that hasPendingBindings reports.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.log.LogViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds device_activity_log: each view is found by its tag (binding_N) and the included layouts by their
 * roots; the variables are stored for the screen and bind nothing by themselves.
 */
public class DeviceLogBindingImpl extends DeviceLogActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 and the views at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, null));
    }

    private DeviceLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Types repeat (three ConstraintLayouts at 1, 2 and 4, and three TextViews at 9 to 11), so
        // the superclass fields depend on this slot order being kept.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (SmartRefreshLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (HorizontalScrollView) bindings[7]
            , (PetToolBar) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]);

        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((LogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LogViewModel viewModel) {
        // Assignment only; no dirty bit or notification, so no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag to 0, and hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
