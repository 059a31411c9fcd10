/*
 * Gives typed access to a search screen's text box and result list. The public constructor has
 * mapBindings walk the inflated tree into a three-slot array, with slot 0 for the root and each
 * view whose id is in sViewsWithIds placed at its mapped slot. The private constructor then hands
 * slots 1 and 2 to the base class. There are no variables or observables, so setVariable and
 * onFieldChange always return false and executeBindings does nothing.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galdatec.pet.account.R;

/**
 * Binds pet_account_activity_country_search: its views are found by id, and it has no variables.
 */
public class CountrySearchBindingImpl extends CountrySearchBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.list_result, 2);
    }

    public CountrySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CountrySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable count, so no id ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ListView) bindings[2]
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
