/*
 * Concrete binding for the week info layout: mapBindings fills an eight-entry array, with slot 0
 * for the root ConstraintLayout and slots 1 to 7 for the seven text views, and the constructor
 * reorders those slots into the base constructor's alphabetical parameters. No variables are
 * bound, so rebinding only resets the dirty flag.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class WidgetItemWeekInfoBindingImpl extends WidgetItemWeekInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // Slots follow layout order, starting from sun_tv at 1, not the alphabetical order of the
        // base fields.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sun_tv, 1);
        viewIdMap.put(R.id.mon_tv, 2);
        viewIdMap.put(R.id.tue_tv, 3);
        viewIdMap.put(R.id.web_tv, 4);
        viewIdMap.put(R.id.thu_tv, 5);
        viewIdMap.put(R.id.fri_tv, 6);
        viewIdMap.put(R.id.sat_tv, 7);
    }

    public WidgetItemWeekInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
            includedLayouts, viewIdMap));
    }

    public WidgetItemWeekInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: friTv takes slot 6, monTv 2, satTv 7, sunTv 1, thuTv 5, tueTv 3 and
        // webTv 4, which moves each id's slot into its alphabetical parameter position.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the dirty flag at 1 and requests a rebind, which executeBindings later clears to
        // 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so only the flag is cleared.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
