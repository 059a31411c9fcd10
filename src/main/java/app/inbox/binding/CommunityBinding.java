/*
 * Holds the list, toolbar and placeholder views of the inbox_activity_community layout plus its
 * view model for data binding, leaving setViewModel to the concrete subclass. Every inflate and
 * bind overload ends in one that takes a binding component. The short forms fill in
 * DataBindingUtil's default component, and the long forms pass the community layout id to
 * ViewDataBinding and cast what it returns to this type.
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
import com.galdatec.pet.inbox.ui.CommunityViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class CommunityBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PetToolBar toolBar;

    @NonNull
    public final View placeholder;

    @Bindable
    public CommunityViewModel viewModel;

    /**
     * Stores the already-resolved views once; the binding component, root and local field count go
     * to ViewDataBinding unchanged.
     */
    public CommunityBinding(Object _bindingComponent, View root, int _localFieldCount,
            RecyclerView recyclerView, PetToolBar toolBar, View placeholder
    ) {
        super(_bindingComponent, root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.placeholder = placeholder;
    }

    public abstract void setViewModel(@Nullable CommunityViewModel viewModel);

    @Nullable
    public CommunityViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CommunityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component-taking form, so the view is inflated with no parent and is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout id yields this binding class; any other class makes it throw
        // ClassCastException.
        return ((CommunityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_activity_community, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static CommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((CommunityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_activity_community, null, false, bindingComponent));
    }

    public static CommunityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that already exists instead of inflating one; the view must come from the
        // community layout for the cast to succeed.
        return (CommunityBinding) bind(bindingComponent, view, R.layout.inbox_activity_community);
    }
}
