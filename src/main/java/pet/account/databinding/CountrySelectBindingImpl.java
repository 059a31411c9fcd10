/*
 * Gives typed access to a country selection screen's toolbar, search container and selector view.
 * The public constructor has mapBindings fill a four-slot array, with slot 0 for the root and
 * slots 1 to 3 taken from the ids in sViewsWithIds. The private constructor casts those slots to
 * the field types the base class expects. Nothing is bound by expression, so setVariable and
 * onFieldChange always return false and executeBindings is empty.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galdatec.pet.account.R;

/**
 * Binds pet_account_activity_country_select: its views are found by id, and it has no variables.
 */
public class CountrySelectBindingImpl extends CountrySelectBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_search_content, 2);
        sViewsWithIds.put(R.id.select_country, 3);
    }

    public CountrySelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CountrySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of the wrong type at a mapped id makes these casts throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.galdatec.pet.account.ui.view.LogoToolBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.galdatec.pet.account.ui.view.CountrySelectView) bindings[3]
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
