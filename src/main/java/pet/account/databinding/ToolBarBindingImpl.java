/*
 * Wires the toolbar layout to typed fields. The static table maps three view ids to slots 1 to 3
 * of the array that mapBindings fills from the root views. The private constructor hands those
 * slots to ToolBarBinding as one LinearLayout and two ImageViews. With no variables and no
 * observed fields, setVariable refuses every id and executeBindings has nothing to do.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galdatec.pet.account.R;

/**
 * Binds pet_account_tool_bar: its views are found by id, and it has no variables. The mapper hands
 * it the layout's root views as an array.
 */
public class ToolBarBindingImpl extends ToolBarBinding {

    /**
     * Slot 0 is kept for the root itself, so the id slots start at 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_root, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_action, 3);
    }

    public ToolBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots[0] is the root, and 4 is the slot count: the root plus three views.
        this(bindingComponent, roots[0], mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private ToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
