/*
 * Gives the list footer layout a binding that exposes its four state views as fields. inflate
 * builds it through DataBindingUtil, which runs the public constructor. That constructor fills
 * five slots with mapBindings, and the private one copies slots 1 to 4 into the fields. Nothing is
 * bound from variables, so setVariable refuses every id and executeBindings is empty.
 */
package pet.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.widget.R;

/**
 * Binding of pet_item_view_load_more, the list footer: its load-more, loading, failed and end
 * views are tagged binding_1 to binding_4.
 */
public class LoadStateFooterBinding extends ViewDataBinding {

    @NonNull
    public final View loadMoreView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View loadFailView;
    @NonNull
    public final View loadEndView;

    public LoadStateFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The null id table means the four views are found by their tags only; slot 0 holds the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private LoadStateFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loadMoreView = (View) bindings[1];
        this.loadingView = (View) bindings[2];
        this.loadFailView = (View) bindings[3];
        this.loadEndView = (View) bindings[4];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LoadStateFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.pet_item_view_load_more, parent, attachToParent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // A rebind is still requested even though executeBindings has no work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
