/*
 * Holds typed references to the views of the network_config_fragment_activate_ble_guide layout,
 * plus the two view models that layout binds against. Instances come from two sources. The static
 * inflate overloads create the view tree. The bind overloads wrap a tree already inflated from
 * that layout. Every overload ends in one base-class call that carries that layout's resource id.
 * The view fields are fixed at construction. The two view-model fields change through the abstract
 * setters that a concrete subclass supplies.
 */
package app.netconfig.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class ActivateBleGuideBinding extends ViewDataBinding {
    @Bindable
    public NetworkConfigUIViewModel uiViewModel;
    @Bindable
    public BaseConfigViewModel baseViewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LottieAnimationView bleGuideAnimation;
    @NonNull
    public final AppCompatImageView bleGuideImage;
    @NonNull
    public final LottieAnimationView pairingAnimation;
    @NonNull
    public final LottieAnimationView connectingAnimation;
    @NonNull
    public final ToolBar toolBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Receives views the subclass has already located and stores each in its final field after the
     * base constructor runs. Three parameters share the LottieAnimationView type, so swapping them
     * would compile but point the fields at the wrong views.
     */
    public ActivateBleGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , LottieAnimationView bleGuideAnimation
        , AppCompatImageView bleGuideImage
        , LottieAnimationView pairingAnimation
        , LottieAnimationView connectingAnimation
        , ToolBar toolBar
        , AppCompatTextView titleText
        , TextView descriptionText
        , AppCompatTextView actionText
        , AppCompatTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bleGuideAnimation = bleGuideAnimation;
        this.bleGuideImage = bleGuideImage;
        this.pairingAnimation = pairingAnimation;
        this.connectingAnimation = connectingAnimation;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    /**
     * Abstract so the concrete subclass decides how a new value, including null, reaches the bound
     * views; the getter below only reads the field.
     */
    public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);

    @Nullable
    public NetworkConfigUIViewModel getUiViewModel() {
        return uiViewModel;
    }
    public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);

    @Nullable
    public BaseConfigViewModel getBaseViewModel() {
        return baseViewModel;
    }

    /**
     * Inflates with no parent and the default binding component, which is null unless one was set
     * through DataBindingUtil.setDefaultComponent. Without a parent, the root element's layout
     * parameters are not resolved against any container.
     */
    @NonNull
    public static ActivateBleGuideBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Kept for callers that pass their own binding component; the non-deprecated overload above
     * supplies the default one.
     */
    @Deprecated
    @NonNull
    public static ActivateBleGuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivateBleGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_config_fragment_activate_ble_guide, null, false, bindingComponent);
    }
    /**
     * Passing the future container as root lets the root element's layout parameters be applied;
     * attachToRoot then decides whether the tree is also added to it.
     */
    @NonNull
    public static ActivateBleGuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivateBleGuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivateBleGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_config_fragment_activate_ble_guide, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps an existing view tree instead of inflating one. The tree must have been inflated from
     * network_config_fragment_activate_ble_guide for the cast to this type to hold.
     */
    public static ActivateBleGuideBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivateBleGuideBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivateBleGuideBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.network_config_fragment_activate_ble_guide);
    }
}
