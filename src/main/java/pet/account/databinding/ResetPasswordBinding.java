/*
 * Declares typed fields for the eleven views of the reset-password layout and a bindable
 * ResetPasswordViewModel, along with the static methods that inflate or bind that layout. Each
 * factory hands the layout id to the ViewDataBinding helpers and casts the result, so a concrete
 * subclass fills the fields and implements setViewModel. The views are fixed at construction; only
 * the view model can change later.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.account.R;

public abstract class ResetPasswordBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbConfirm;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etConfirmPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPasswordVisibility;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivConfirmVisibility;
    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvError;
    /**
     * Views arrive by position; the two check boxes, the two edit texts, the two image views and
     * the three TextViews each share a type, so a subclass that swaps neighbours still compiles
     * but wires fields to the wrong views.
     */
    public ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSubmit
        , androidx.appcompat.widget.AppCompatCheckBox cbPassword
        , androidx.appcompat.widget.AppCompatCheckBox cbConfirm
        , androidx.appcompat.widget.AppCompatEditText etPassword
        , androidx.appcompat.widget.AppCompatEditText etConfirmPassword
        , androidx.appcompat.widget.AppCompatImageView ivPasswordVisibility
        , androidx.appcompat.widget.AppCompatImageView ivConfirmVisibility
        , com.galdatec.pet.widget.PetToolBar toolbar
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTips
        , android.widget.TextView tvError
    ) {
        // _localFieldCount sizes the superclass's table of observable listeners for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.cbPassword = cbPassword;
        this.cbConfirm = cbConfirm;
        this.etPassword = etPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.ivPasswordVisibility = ivPasswordVisibility;
        this.ivConfirmVisibility = ivConfirmVisibility;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvTips = tvTips;
        this.tvError = tvError;
    }
    /**
     * A subclass decides how a new view model reaches the views; callers go through this method,
     * since a plain write to the public field notifies nothing.
     */
    public abstract void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.ResetPasswordViewModel viewModel);
    @Nullable
    public com.galdatec.pet.account.ui.viewmodel.ResetPasswordViewModel getViewModel() {
        // Returns the last stored view model, which is null until one is set.
        return viewModel;
    }
    @Bindable
    @Nullable
    public com.galdatec.pet.account.ui.viewmodel.ResetPasswordViewModel viewModel;
    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; a non-null root supplies layout params, and
        // attachToRoot decides whether the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ResetPasswordBinding)inflateInternal(inflater, R.layout.pet_account_activity_reset_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the new root gets no layout params
        // from a container.
        return (ResetPasswordBinding)inflateInternal(inflater, R.layout.pet_account_activity_reset_password, null, false, bindingComponent);
    }
    public static ResetPasswordBinding bind(@NonNull View view) {
        // Wraps an already inflated root view of this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ResetPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes that the library returns this layout's binding type for the given view
        // and layout id.
        return (ResetPasswordBinding)bind(bindingComponent, view, R.layout.pet_account_activity_reset_password);
    }
}
