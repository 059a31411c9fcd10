/*
 * Declares typed references for the fountain zeroing-failed screen: a toolbar, title and tip
 * texts, a tip image, a divider view and a continue button, plus the view model slot. Its concrete
 * subclass maps the views by id, passes them into the constructor and implements setViewModel. The
 * static inflate and bind methods all route to the library with
 * device_activity_fountain_zeroing_failed, and they fill in the default binding component where
 * the caller gives none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingFailedViewModel;

public abstract class FountainZeroingFailedBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btContinue;

    @NonNull
    public final android.widget.ImageView imTip;

    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvIntroductionTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTip;

    @NonNull
    public final android.view.View viewLine;

    /**
     * Set only through setViewModel; the subclass stores it without scheduling a rebind.
     */
    @Bindable
    public FountainZeroingFailedViewModel mViewModel;

    /**
     * The arguments arrive in declaration order, which differs from the id slot order that the
     * subclass uses.
     */
    public FountainZeroingFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
         androidx.appcompat.widget.AppCompatButton btContinue,android.widget.ImageView imTip,com.galdatec.pet.widget.PetToolBar toolbar,androidx.appcompat.widget.AppCompatTextView tvIntroductionTitle,androidx.appcompat.widget.AppCompatTextView tvTip,android.view.View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btContinue = btContinue;
        this.imTip = imTip;
        this.toolbar = toolbar;
        this.tvIntroductionTitle = tvIntroductionTitle;
        this.tvTip = tvTip;
        this.viewLine = viewLine;
    }

    /**
     * Called directly, or through setVariable when the layout's viewModel variable id is given.
     */
    public abstract void setViewModel(@Nullable FountainZeroingFailedViewModel viewModel);

    @Nullable
    public FountainZeroingFailedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component. If attachToRoot is true, the view is added to root.
     */
    @NonNull
    public static FountainZeroingFailedBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FountainZeroingFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is for callers that pass their own binding component; the cast relies on
     * inflateInternal building this layout's binding class.
     */
    @NonNull
    @Deprecated
    public static FountainZeroingFailedBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FountainZeroingFailedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_fountain_zeroing_failed, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FountainZeroingFailedBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return (FountainZeroingFailedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_fountain_zeroing_failed, null, false, component);
    }

    /**
     * Binds a view that is already inflated from this layout, using the default component.
     */
    public static FountainZeroingFailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FountainZeroingFailedBinding bind(@NonNull View view, @Nullable Object component) {
        return (FountainZeroingFailedBinding)bind(component, view, R.layout.device_activity_fountain_zeroing_failed);
    }
}
