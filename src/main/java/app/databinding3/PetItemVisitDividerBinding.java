/*
 * Base binding for the visit divider layout, with no views and no variables. It only forwards the
 * component, root and field count to ViewDataBinding, and offers inflate and bind helpers keyed to
 * pet_item_visit_divider with the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

/**
 * Base binding for the pet_item_visit_divider layout: a divider between the upcoming and the past visits. The constructor takes the views in the order that the
 * subclass casts them.
 */
public abstract class PetItemVisitDividerBinding extends ViewDataBinding {

    /**
     * Takes no view arguments, so the subclass passes nothing beyond the three base values.
     */
    protected PetItemVisitDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    @NonNull
    public static PetItemVisitDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_visit_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PetItemVisitDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_visit_divider, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PetItemVisitDividerBinding bind(@NonNull View view) {
        // The view must come from pet_item_visit_divider for the cast to hold.
        return (PetItemVisitDividerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pet_item_visit_divider);
    }
}
