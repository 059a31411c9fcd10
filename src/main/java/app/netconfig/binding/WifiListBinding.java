/*
 * Abstract holder of the Wi-Fi list page's seven views and its three layout variables: the main,
 * UI and base view models. A subclass finds the views and passes them to the protected
 * constructor, which keeps them in final public fields. The subclass also implements one abstract
 * setter per variable. Nothing here reads the models or sets view state.
 */
package app.netconfig.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

/** Binding of network_config_fragment_wifi_list as the Wi-Fi list screen and WifiListFragmentBindingImpl use it. */
public abstract class WifiListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clWifiNotFind;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolBar toolbar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final AppCompatTextView linkText;
    @Bindable
    protected NetworkConfigMainViewModel mMainViewModel;
    @Bindable
    protected NetworkConfigUIViewModel mUiViewModel;
    @Bindable
    protected BaseConfigViewModel mBaseViewModel;

    /**
     * tvContent, tvMac and tvTitle share a type, so only their position tells them apart; a
     * subclass must pass the views in this parameter order.
     */
    protected WifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clWifiNotFind, RecyclerView recyclerView, ToolBar toolbar, TextView tvContent,
            TextView tvMac, TextView tvTitle, AppCompatTextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clWifiNotFind = clWifiNotFind;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.tvMac = tvMac;
        this.tvTitle = tvTitle;
        this.linkText = linkText;
    }

    /**
     * Whether setting a model marks the binding dirty is left to the subclass.
     */
    public abstract void setMainViewModel(@Nullable NetworkConfigMainViewModel mainViewModel);

    public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);

    public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);
}
