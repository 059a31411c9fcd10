/*
 * Abstract data-binding holder for the pet_account_activity_verify_tip layout, with final
 * references to five TextView-based views and a bindable VerifyTipViewModel slot. The static
 * inflate and bind overloads all reach ViewDataBinding with that layout id, and the concrete
 * subclass resolves the views and implements setViewModel.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.viewmodel.VerifyTipViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class VerifyTipActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final PetToolBar toolbar;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView titleText;
    /**
     * Holds whatever setViewModel last stored; getViewModel returns it, possibly null.
     */
    @Bindable
    public VerifyTipViewModel mViewModel;

    /**
     * Parameters must keep the order the subclass's casts use; four of them are TextView, so a
     * swap would still compile.
     */
    public VerifyTipActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nextButton, PetToolBar toolbar, TextView tipText, TextView tipsText,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.toolbar = toolbar;
        this.tipText = tipText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    /**
     * The subclass's implementation also marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable VerifyTipViewModel viewModel);

    @Nullable
    public VerifyTipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VerifyTipActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload, which uses
        // the verify-tip layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerifyTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and with attachToRoot false, leaving attachment to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerifyTipActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<VerifyTipActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_verify_tip, null, false, component);
    }

    @NonNull
    @Deprecated
    public static VerifyTipActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VerifyTipActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_verify_tip, root, attachToRoot, component);
    }

    public static VerifyTipActivityBinding bind(@NonNull View view) {
        // Binds an already inflated verify-tip view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerifyTipActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.<VerifyTipActivityBinding>bind(component, view, R.layout.pet_account_activity_verify_tip);
    }
}
