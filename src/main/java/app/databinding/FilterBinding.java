/*
 * Abstract binding for the filter screen layout, device_activity_filter. It holds eight final view
 * references and one bindable FilterViewModel field. The views are fixed at construction. The
 * model is the only mutable state: it is read through getFilterViewModel and written through the
 * abstract setFilterViewModel, which subclasses implement. The inflateLayout and bindLayout
 * overloads all funnel into inflateInternal or bind with that layout id, and use the default
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.filter.FilterViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class FilterBinding extends ViewDataBinding {

    @Nullable
    public FilterViewModel getFilterViewModel() {
        return filterViewModel;
    }

    @Bindable
    public FilterViewModel filterViewModel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView filterIcon;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;

    @NonNull
    public final PetToolBar toolBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dayText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView filterStatusText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView privacyText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView resetText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView shoppingLinkText;

    /**
     * Arguments are stored in parameter order. Five of them share the AppCompatTextView type, so a
     * caller that swaps two of them still compiles and wires the wrong text view.
     */
    public FilterBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView filterIcon, androidx.appcompat.widget.LinearLayoutCompat contentLayout, PetToolBar toolBar, androidx.appcompat.widget.AppCompatTextView dayText, androidx.appcompat.widget.AppCompatTextView filterStatusText, androidx.appcompat.widget.AppCompatTextView privacyText, androidx.appcompat.widget.AppCompatTextView resetText, androidx.appcompat.widget.AppCompatTextView shoppingLinkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterIcon = filterIcon;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.dayText = dayText;
        this.filterStatusText = filterStatusText;
        this.privacyText = privacyText;
        this.resetText = resetText;
        this.shoppingLinkText = shoppingLinkText;
    }

    @NonNull
    public static FilterBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FilterBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root is optional. When attachToRoot is false it only supplies layout parameters.
        return ViewDataBinding.<FilterBinding>inflateInternal(inflater, R.layout.device_activity_filter, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FilterBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FilterBinding>inflateInternal(inflater, R.layout.device_activity_filter, null, false, component);
    }

    public static FilterBinding bindLayout(@NonNull View view) {
        return bindLayout(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterBinding bindLayout(@NonNull View view,
            @Nullable Object component) {
        // The base result is cast to this type, so the view must come from device_activity_filter.
        return (FilterBinding)bind(component, view, R.layout.device_activity_filter);
    }

    /**
     * Implementations decide whether setting the model also schedules a rebind.
     */
    public abstract void setFilterViewModel(
            @Nullable FilterViewModel viewModel);
}
