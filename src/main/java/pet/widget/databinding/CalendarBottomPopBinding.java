/*
 * Gives the calendar popup layout a binding object with no fields or variables, so setVariable
 * refuses every id and invalidateAll and executeBindings do nothing.
 */
package pet.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of pet_view_calendar_bottom_pop, which binds no views of its own: the bottom calendar
 * dialog looks its views up by id.
 */
public class CalendarBottomPopBinding extends ViewDataBinding {

    public CalendarBottomPopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root's tag is cleared before setRootTag marks it with this binding, so the binding
        // can later be found from the root.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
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
