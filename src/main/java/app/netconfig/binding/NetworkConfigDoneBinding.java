/*
 * Abstract holder of the done page's toolbar, action button and UI view model variable.
 * DoneFragmentBinding passes the mapped views to the constructor and implements setUiViewModel.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.melranix.widget.ToolBar;

/** Binding of network_config_fragment_done, the last page of adding a device. */
public abstract class NetworkConfigDoneBinding extends ViewDataBinding {
    @NonNull
    public final ToolBar toolbar;
    @NonNull
    public final AppCompatButton actionButton;
    @Bindable
    protected NetworkConfigUIViewModel mUiViewModel;

    protected NetworkConfigDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolBar toolbar, AppCompatButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }

    public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);
}
