/*
 * Holds the list, toolbar and placeholder views of the inbox_activity_galdatec layout together
 * with its view model, with setViewModel left to a subclass. The no-component inflate and bind
 * overloads fill in DataBindingUtil's default component and forward to the component-taking ones.
 * Those hand the galdatec layout id to ViewDataBinding, which builds the concrete binding; they
 * then cast it to this type.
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
import com.galdatec.pet.inbox.ui.GaldatecViewModel;
import com.galdatec.pet.widget.PetToolBar;

/**
 * Binding for the galdatec layout: holds its list, toolbar, placeholder view and the view model.
 */
public abstract class GaldatecBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PetToolBar toolBar;

    @NonNull
    public final View placeholder;

    @Bindable
    public GaldatecViewModel viewModel;

    /**
     * The three views are final and set only here, so callers can read them without null checks
     * once the binding exists.
     */
    public GaldatecBinding(Object _bindingComponent, View root, int _localFieldCount,
            RecyclerView recyclerView, PetToolBar toolBar, View placeholder
    ) {
        super(_bindingComponent, root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.placeholder = placeholder;
    }

    public abstract void setViewModel(@Nullable GaldatecViewModel viewModel);

    @Nullable
    public GaldatecViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static GaldatecBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component; the view ends up inflated with no parent and not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GaldatecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root and attachToRoot flag go to LayoutInflater through inflateInternal; only the
        // binding component is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GaldatecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns the binding for inbox_activity_galdatec; the cast fails if the
        // layout resolves to another binding.
        return ((GaldatecBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_activity_galdatec, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static GaldatecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ((GaldatecBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_activity_galdatec, null, false, bindingComponent));
    }

    /**
     * Binds an already inflated view; the view must come from inbox_activity_galdatec.
     */
    public static GaldatecBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GaldatecBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the result of the inherited static bind; a view from a different layout makes this
        // cast throw.
        return (GaldatecBinding) bind(bindingComponent, view, R.layout.inbox_activity_galdatec);
    }
}
