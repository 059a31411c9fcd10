/*
 * Binds a layout with an edit text, a clear image and a text view to AddPetGuideNamesBinding. The
 * id table assigns slots in a four-entry array. The constructor hands slots 1 to 3 to the
 * superclass and keeps slot 0 as its own root field. With no variables, the dirty flag only marks
 * that a full pass is pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.pet.R;

public class EditNameBindingImpl extends AddPetGuideNamesBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 stays free for the root, which has no entry here, so mapBindings is asked for 4
        // slots.
        sViewsWithIds.put(R.id.edit_name, 1);
        sViewsWithIds.put(R.id.img_clear, 2);
        sViewsWithIds.put(R.id.tv_and, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public EditNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EditNameBindingImpl(DataBindingComponent bindingComponent, View root
     , Object[] bindings) {
        super(bindingComponent, root, 0
         , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
         , (android.widget.ImageView) bindings[2]
         , (android.widget.TextView) bindings[3]
        );
        // Assigned after super because the field belongs to this class; setTag(null) then clears
        // the root's binding tag.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1L is the only flag; hasPendingBindings reports true until executeBindings
                // sets it back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (local field count 0), so every change report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): all
    flag mapping end*/
}
