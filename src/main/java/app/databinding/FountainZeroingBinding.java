/*
 * Holds the views of a fountain setup layout (a button, toolbar, two text views and a divider
 * line) along with a bindable view model. Static factories either inflate that layout or bind an
 * existing tree of it. A subclass supplies setViewModel and the binding logic, while this
 * constructor only stores what it is given. Overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated overloads, which call inflateInternal or bind
 * with the one layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingViewModel;

public abstract class FountainZeroingBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnComplete;
    /**
     * Read by getViewModel and assigned only through a subclass's setViewModel.
     */
    @Bindable
    public FountainZeroingViewModel mViewModel;
    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTip;
    @NonNull
    public final android.view.View viewTopLine;

    /**
     * Views are stored by position, so a subclass must pass them in this order; _localFieldCount
     * is the number of observable fields that subclass tracks.
     */
    public FountainZeroingBinding(Object _bindingComponent, View _root, int _localFieldCount
, androidx.appcompat.widget.AppCompatButton btnComplete
, com.galdatec.pet.widget.PetToolBar toolbar
, androidx.appcompat.widget.AppCompatTextView tvTitle
, androidx.appcompat.widget.AppCompatTextView tvTip
, android.view.View viewTopLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComplete = btnComplete;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvTip = tvTip;
        this.viewTopLine = viewTopLine;
    }
    /**
     * Left abstract so the concrete binding can decide how a new view model is applied.
     */
    public abstract void setViewModel(@Nullable FountainZeroingViewModel viewModel);
    @Nullable
    public FountainZeroingViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FountainZeroingBinding  inflateView(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no attach, by way of the component overload.
        return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FountainZeroingBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateView(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FountainZeroingBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // All four factory paths use this same layout id; changing it in only some of them would
        // make the overloads return trees of different layouts.
        return (FountainZeroingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_fountain_base_zeoring, null, false, dataBindingComponent);
    }
    @Deprecated
    @NonNull
    public static FountainZeroingBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // If attachToParent is true the root is added to parent, and the binding is returned
        // either way.
        return (FountainZeroingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_fountain_base_zeoring, parent, attachToParent, dataBindingComponent);
    }
    public static FountainZeroingBinding  bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FountainZeroingBinding bindView(@NonNull View view, @Nullable Object dataBindingComponent) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (FountainZeroingBinding)bind(dataBindingComponent, view, R.layout.device_activity_fountain_base_zeoring);
    }
}
