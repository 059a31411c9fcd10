/*
 * Passes pet_activity_brand_select's views to the parent class and keeps a single dirty bit that
 * only reports pending work. No view reads the view model, so executeBindings just clears the bit.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for pet_activity_brand_select: the root at slot 0 and each bound view, tagged binding_N, at slot N in the
 * order ActivityBrandSelectBinding takes them.
 */
public class BrandSelectBinding extends ActivityBrandSelectBinding {
    /**
     * The -1 start value lasts only until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1L;

    public BrandSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root and ten tagged views. Both tables are null, so there are no
        // includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private BrandSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.galdatec.pet.pet.widget.PetBrandSelectView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
        );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared first, and setRootTag then attaches this binding to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.galdatec.pet.BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.pet.PetInfoCollectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.pet.PetInfoCollectViewModel viewModel) {
        // Only the reference is stored: no bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent gets zero local fields, so no observable slot can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the bit is the whole pass, and hasPendingBindings
            // turns false.
            dirtyFlags = 0;
        }
    }
}
