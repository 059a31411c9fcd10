/*
 * Finds the row's views once: mapBindings places each view whose id is in viewIdMap at that index
 * of a 7-slot array, with the root at 0. The constructor then casts the slots and hands them to
 * the parent. The row has no includes and no variables, so setVariable rejects every id and
 * executeBindings only clears the dirty flags.
 */
package app.inbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.inbox.R;

/**
 * Maps the community row layout's views by index: 0 is the root, then the ids in viewIdMap.
 */
public class CommunityItemBindingImpl extends CommunityItemBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Indexes 1 to 6 must match the casts in the three-argument constructor; changing one
        // means changing the other.
        viewIdMap.put(R.id.im_community_avatar, 1);
        viewIdMap.put(R.id.tv_nick_name, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.tv_body, 4);
        viewIdMap.put(R.id.tv_time, 5);
        viewIdMap.put(R.id.divider, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public CommunityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    public CommunityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
              (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag lets setRootTag store this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 1, and
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
