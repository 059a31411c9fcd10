/*
 * Declares the two views of the pet_view_date layout, along with factory methods that inflate or
 * bind that layout through the default binding component. A subclass supplies the views through
 * the protected constructor and keeps them for the lifetime of the binding.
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
 * Base binding for the pet_view_date layout: the date text and its arrow. The constructor takes the views in the order that the
 * subclass casts them.
 */
public abstract class DateSelectBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView arrowIcon;

    @NonNull
    public final android.widget.TextView dateText;

    protected DateSelectBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView arrowIcon
            , android.widget.TextView dateText) {
        // The local field count tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.dateText = dateText;
    }

    @NonNull
    public static DateSelectBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding created for this layout; attachToRoot decides whether the
        // new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_date, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DateSelectBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root view's layout attributes are not resolved against any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_date, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DateSelectBindingBase bind(@NonNull View view) {
        // The cast assumes that view is the root of a pet_view_date layout.
        return (DateSelectBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pet_view_date);
    }
}
