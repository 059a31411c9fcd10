/*
 * Holds the list and toolbar views of the inbox_activity_device layout plus its view model for
 * data binding; the concrete subclass implements setViewModel. The inflate and bind overloads
 * without a binding component forward to the ones with it, supplying DataBindingUtil's default
 * component. Those pass the device layout id to ViewDataBinding and cast the returned binding to
 * this type.
 */
package app.inbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.inbox.R;
import com.galdatec.pet.inbox.ui.DeviceViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class DeviceBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PetToolBar toolBar;

    @Bindable
    public DeviceViewModel viewModel;

    /**
     * Unlike the community binding, there is no placeholder view here, so only two views are
     * stored.
     */
    public DeviceBinding(Object _bindingComponent, View root, int _localFieldCount,
            RecyclerView recyclerView, PetToolBar toolBar
    ) {
        super(_bindingComponent, root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

    @Nullable
    public DeviceViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((DeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_activity_device, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static DeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root is not added to
        // any view group.
        return ((DeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_activity_device, null, false, bindingComponent));
    }

    public static DeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when the view was inflated from the device layout.
        return (DeviceBinding) bind(bindingComponent, view, R.layout.inbox_activity_device);
    }
}
