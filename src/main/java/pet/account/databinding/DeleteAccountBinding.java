/*
 * Gives typed access to the six views of the delete-account layout and the static methods that
 * inflate or bind that layout. Each factory passes this layout's resource id to the
 * ViewDataBinding helpers and casts the result, so a concrete subclass supplies the views. The
 * fields are set once in the constructor and stay fixed for the binding's life.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.account.R;

public abstract class DeleteAccountBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSubmit;
    @NonNull
    public final android.widget.ImageView ivDeleteAccount;
    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;
    @NonNull
    public final android.widget.TextView tvHeadline;
    @NonNull
    public final android.widget.TextView tvNotice;
    @NonNull
    public final android.widget.TextView tvHeader;
    /**
     * Views arrive by position; tvHeadline, tvNotice and tvHeader are all TextViews, so a subclass
     * that swaps two of them still compiles but wires each field to the wrong view.
     */
    public DeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnSubmit
        , android.widget.ImageView ivDeleteAccount
        , com.galdatec.pet.widget.PetToolBar toolbar
        , android.widget.TextView tvHeadline
        , android.widget.TextView tvNotice
        , android.widget.TextView tvHeader
    ) {
        // _localFieldCount sizes the superclass's table of observable listeners for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.ivDeleteAccount = ivDeleteAccount;
        this.toolbar = toolbar;
        this.tvHeadline = tvHeadline;
        this.tvNotice = tvNotice;
        this.tvHeader = tvHeader;
    }
    @NonNull
    public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DeleteAccountBinding)inflateInternal(inflater, R.layout.pet_account_activity_profile_account_delete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DeleteAccountBinding)inflateInternal(inflater, R.layout.pet_account_activity_profile_account_delete, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated root view of this layout rather than inflating a new one.
     */
    public static DeleteAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeleteAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DeleteAccountBinding)bind(bindingComponent, view, R.layout.pet_account_activity_profile_account_delete);
    }
}
