/*
 * Abstract data-binding holder for the pet_account_activity_verify_email layout, with ten final
 * view references, among them a VerificationCodeView, and a bindable VerifyEmailViewModel slot.
 * Instances come from the static inflate and bind factories, which pass that layout id to
 * ViewDataBinding. The concrete subclass fills the view fields through the constructor and
 * implements setViewModel, so that the text and visibility of some of these views follow the view
 * model.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.view.VerificationCodeView;
import com.galdatec.pet.account.ui.viewmodel.VerifyEmailViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class VerifyEmailActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton resendButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final PetToolBar toolbar;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final VerificationCodeView verificationCodeView;
    /**
     * Set by the subclass's setViewModel, which also schedules a rebind; getViewModel returns it
     * as stored, possibly null.
     */
    @Bindable
    public VerifyEmailViewModel mViewModel;

    /**
     * The argument order must match the subclass's casts of the mapped view array; many arguments
     * share the TextView type, so a swap would still compile but bind the wrong widgets.
     */
    public VerifyEmailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton resendButton, FrameLayout contentFrame, LinearLayout contentLayout,
        PetToolBar toolbar, TextView contentText, TextView titleText, TextView tipText,
        TextView tipsText, TextView subtitleText, VerificationCodeView verificationCodeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resendButton = resendButton;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.contentText = contentText;
        this.titleText = titleText;
        this.tipText = tipText;
        this.tipsText = tipsText;
        this.subtitleText = subtitleText;
        this.verificationCodeView = verificationCodeView;
    }

    /**
     * The subclass's implementation marks all view-model-driven views dirty and requests a rebind,
     * so the views update on the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable VerifyEmailViewModel viewModel);

    @Nullable
    public VerifyEmailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VerifyEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerifyEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, leaving it to the caller to attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerifyEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so no layout parameters from a parent are applied.
        return ViewDataBinding.<VerifyEmailActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_verify_email, null, false, component);
    }

    @NonNull
    @Deprecated
    public static VerifyEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VerifyEmailActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_verify_email, root, attachToRoot, component);
    }

    public static VerifyEmailActivityBinding bind(@NonNull View view) {
        // Binds an existing view tree of the verify-email layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerifyEmailActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.<VerifyEmailActivityBinding>bind(component, view, R.layout.pet_account_activity_verify_email);
    }
}
