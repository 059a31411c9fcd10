/*
 * Gives typed access to the country name text of one list item. mapBindings fills a two-slot
 * array, with the root in slot 0 and the view with id tv_country in slot 1. The private
 * constructor passes slot 1 on as tvCountry. There are no variables, so setVariable always returns
 * false and executeBindings writes nothing.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galdatec.pet.account.R;

/**
 * Binds pet_account_view_country_select_item: its views are found by id, and it has no variables.
 */
public class CountrySelectItemBindingImpl extends CountrySelectItemBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_country, 1);
    }

    public CountrySelectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CountrySelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag ties this binding to the root view, so the binding can be recovered from that
        // view later.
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
