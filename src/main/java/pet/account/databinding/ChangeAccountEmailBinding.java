/*
 * Gives typed access to the views of the change-account-email layout and the static methods that
 * inflate or bind that layout. Each factory passes this layout's resource id to the
 * ViewDataBinding helpers and casts the result to this type, so a concrete subclass fills the
 * seven view fields. The views are handed in once through the constructor and never change
 * afterwards.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.account.R;

public abstract class ChangeAccountEmailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSubmit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etTypeEmail;
    @NonNull
    public final android.widget.ImageView ivCleanEmail;
    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;
    @NonNull
    public final android.widget.TextView tvHeadline;
    @NonNull
    public final android.widget.TextView tvInvalidEmailErrorHint;
    @NonNull
    public final android.widget.TextView tvTips;
    /**
     * Views arrive by position, and a subclass must keep this order; the three TextView parameters
     * share a type, so swapping two of them still compiles but points the fields at the wrong
     * views.
     */
    public ChangeAccountEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnSubmit
        , androidx.appcompat.widget.AppCompatEditText etTypeEmail
        , android.widget.ImageView ivCleanEmail
        , com.galdatec.pet.widget.PetToolBar toolbar
        , android.widget.TextView tvHeadline
        , android.widget.TextView tvInvalidEmailErrorHint
        , android.widget.TextView tvTips
    ) {
        // _localFieldCount sizes the superclass's table of observable listeners for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etTypeEmail = etTypeEmail;
        this.ivCleanEmail = ivCleanEmail;
        this.toolbar = toolbar;
        this.tvHeadline = tvHeadline;
        this.tvInvalidEmailErrorHint = tvInvalidEmailErrorHint;
        this.tvTips = tvTips;
    }
    @NonNull
    public static ChangeAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChangeAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChangeAccountEmailBinding)inflateInternal(inflater, R.layout.pet_account_activity_profile_change_account_email, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChangeAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChangeAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ChangeAccountEmailBinding)inflateInternal(inflater, R.layout.pet_account_activity_profile_change_account_email, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated instead of creating a new one; the view must be the
     * root of this layout.
     */
    public static ChangeAccountEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChangeAccountEmailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ChangeAccountEmailBinding)bind(bindingComponent, view, R.layout.pet_account_activity_profile_change_account_email);
    }
}
