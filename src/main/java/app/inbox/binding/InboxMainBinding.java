/*
 * Holds the views of the inbox_activity_main layout for data binding, including its notify and
 * permission layouts, the image, the refresh layout wrapping the message list, the toolbar and the
 * permission text, together with the view model. setViewModel is left to the concrete subclass.
 * Inflate and bind overloads without a binding component supply DataBindingUtil's default and
 * forward to the component-taking ones, which pass the main layout id to ViewDataBinding and cast
 * the result to this type.
 */
package app.inbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.inbox.R;
import com.galdatec.pet.inbox.ui.InboxMainViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class InboxMainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout notifyLayout;

    @NonNull
    public final ConstraintLayout permissionLayout;

    @NonNull
    public final ImageView goneImage;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final PetToolBar toolBar;

    @NonNull
    public final TextView permissionNotifyText;

    @Bindable
    public InboxMainViewModel viewModel;

    /**
     * Views arrive in this fixed order; a subclass must pass its mapped views in exactly this
     * sequence, as each parameter is typed differently or shares a type with its neighbour.
     */
    public InboxMainBinding(Object _bindingComponent, View root, int _localFieldCount,
            ConstraintLayout notifyLayout, ConstraintLayout permissionLayout,
            ImageView goneImage, SmartRefreshLayout refreshLayout, RecyclerView messageList,
            PetToolBar toolBar, TextView permissionNotifyText
    ) {
        super(_bindingComponent, root, _localFieldCount);
        this.notifyLayout = notifyLayout;
        this.permissionLayout = permissionLayout;
        this.goneImage = goneImage;
        this.refreshLayout = refreshLayout;
        this.messageList = messageList;
        this.toolBar = toolBar;
        this.permissionNotifyText = permissionNotifyText;
    }

    public abstract void setViewModel(@Nullable InboxMainViewModel viewModel);

    @Nullable
    public InboxMainViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static InboxMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InboxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InboxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the main layout id yields a binding of another class.
        return ((InboxMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_activity_main, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static InboxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((InboxMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_activity_main, null, false, bindingComponent));
    }

    public static InboxMainBinding bind(@NonNull View view) {
        // For a view already inflated from the main layout; the default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InboxMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (InboxMainBinding) bind(bindingComponent, view, R.layout.inbox_activity_main);
    }
}
