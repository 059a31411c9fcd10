/*
 * Abstract data-binding holder for the pet_account_activity_account_lock layout, exposing eight of
 * its views as final fields plus a bindable AccountLockViewModel slot. The static inflate and bind
 * factories all end in ViewDataBinding with that layout id. The deprecated forms let a caller
 * choose the binding component, while the others pass DataBindingUtil's default. A concrete
 * subclass must implement setViewModel and pass the resolved views into the constructor.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.viewmodel.AccountLockViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class AccountLockActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatImageView lockIcon;
    @NonNull
    public final PetToolBar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final TextView forgotText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView actionText;
    /**
     * Read by getViewModel; it stays null until the subclass's setViewModel stores a value.
     */
    @Bindable
    public AccountLockViewModel mViewModel;

    /**
     * Stores each view exactly once; the fields are final, so a binding keeps pointing at the
     * views of the tree it was created for.
     */
    public AccountLockActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton submitButton, AppCompatImageView lockIcon, PetToolBar toolbar,
        AppCompatTextView titleText, AppCompatTextView descriptionText, TextView forgotText,
        AppCompatTextView hintText, AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.lockIcon = lockIcon;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.forgotText = forgotText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    /**
     * Left to the concrete subclass, which decides whether storing a view model also schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable AccountLockViewModel viewModel);

    @Nullable
    public AccountLockViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AccountLockActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the deprecated four-argument overload with the default component, so
        // every inflate path uses the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false, so the caller must add the returned root to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountLockActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AccountLockActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_account_lock, null, false, component);
    }

    @NonNull
    @Deprecated
    public static AccountLockActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AccountLockActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_account_lock, root, attachToRoot, component);
    }

    public static AccountLockActivityBinding bind(@NonNull View view) {
        // Binds a view already inflated from the account-lock layout, supplying the default
        // component to the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountLockActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.<AccountLockActivityBinding>bind(component, view, R.layout.pet_account_activity_account_lock);
    }
}
