/*
 * The generated binding for the account lock screen. A static table maps eight view ids to array
 * slots, mapBindings fills those slots from the layout in one pass, and the private constructor
 * casts each slot to the type the base class expects. The view model can be stored through
 * setVariable or setViewModel, while executeBindings has no expression to evaluate.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galdatec.pet.BR;
import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.viewmodel.AccountLockViewModel;

/**
 * Binds pet_account_activity_account_lock: its views are found by id; the view model is held but
 * nothing in the layout reads it.
 */
public class AccountLockBindingImpl extends AccountLockActivityBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must line up with the casts in the private constructor, from 1 for the
        // submit button through 8 for the action text.
        sViewsWithIds.put(R.id.submit_button, 1);
        sViewsWithIds.put(R.id.lock_icon, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.description_text, 5);
        sViewsWithIds.put(R.id.forgot_text, 6);
        sViewsWithIds.put(R.id.hint_text, 7);
        sViewsWithIds.put(R.id.action_text, 8);
    }

    public AccountLockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: slot 0 plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AccountLockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable is tracked, so onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.galdatec.pet.widget.PetToolBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Once bindings[0]'s tag is cleared, setRootTag ties the root view to this binding.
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
        // Only the viewModel id is accepted. For any other id, false tells the caller that the
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((AccountLockViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountLockViewModel viewModel) {
        // Only the field is written, and no rebind follows, because no expression reads the view
        // model.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
