/*
 * Abstract data-binding holder for the pet_account_activity_account_and_security layout, keeping
 * final references to five of its views and one bindable view-model slot. Callers get an instance
 * from the static inflate or bind factories, which all pass that one layout id to ViewDataBinding.
 * A concrete subclass supplies setViewModel and fills the view fields through the constructor.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.viewmodel.AccountAndSecurityViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class AccountAndSecurityActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton deleteButton;
    @NonNull
    public final PetToolBar toolbar;
    @NonNull
    public final TextView changeEmailText;
    @NonNull
    public final TextView changePasswordText;
    @NonNull
    public final TextView deviceLoginText;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
     * view model is set.
     */
    @Bindable
    public AccountAndSecurityViewModel mViewModel;

    /**
     * The views arrive already resolved by the subclass from the inflated tree and are stored
     * once; _localFieldCount is the number of observable slots the subclass may register.
     */
    public AccountAndSecurityActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatButton deleteButton, PetToolBar toolbar,
        TextView changeEmailText, TextView changePasswordText, TextView deviceLoginText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.toolbar = toolbar;
        this.changeEmailText = changeEmailText;
        this.changePasswordText = changePasswordText;
        this.deviceLoginText = deviceLoginText;
    }

    public abstract void setViewModel(@Nullable AccountAndSecurityViewModel viewModel);

    @Nullable
    public AccountAndSecurityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AccountAndSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component, then delegates to the four-argument overload, so
        // every path uses the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountAndSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and with attachToRoot false, so the returned root is not
        // attached to anything and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountAndSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AccountAndSecurityActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_account_and_security, null, false, component);
    }

    @NonNull
    @Deprecated
    public static AccountAndSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AccountAndSecurityActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_account_and_security, root, attachToRoot, component);
    }

    public static AccountAndSecurityActivityBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from this layout, supplying the default component to
        // the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountAndSecurityActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return ViewDataBinding.<AccountAndSecurityActivityBinding>bind(component, view, R.layout.pet_account_activity_account_and_security);
    }
}
