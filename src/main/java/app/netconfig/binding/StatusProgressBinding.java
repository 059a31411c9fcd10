/*
 * Holds final references to the views of the network_config_view_status_progress layout, which
 * repeats one group of views for three numbered steps. Each step has a ConstraintLayout, a loading
 * animation, an icon, a step text and a dummy text, and the field suffixes 1 to 3 mark the step.
 * There are no bindable variables, so callers work with the view fields directly. The inflate
 * overloads create the tree, bind wraps one already inflated from the layout, and each overload
 * ends in a base-class call with that layout resource id.
 */
package app.netconfig.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;

public abstract class StatusProgressBinding extends ViewDataBinding {
    /**
     * Fields sharing a trailing digit come from ids with that digit. For example, stepLayout2,
     * loadingAnimation2, stepIcon2, stepText2 and dummyText2 are filled from cl_step2,
     * iv_loading2, iv_step2, tv_step2 and tv_dummy2.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout stepLayout1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout stepLayout2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout stepLayout3;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation1;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation2;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation3;
    @NonNull
    public final ImageView stepIcon1;
    @NonNull
    public final ImageView stepIcon2;
    @NonNull
    public final ImageView stepIcon3;
    @NonNull
    public final TextView dummyText1;
    @NonNull
    public final TextView dummyText2;
    @NonNull
    public final TextView dummyText3;
    @NonNull
    public final TextView stepText1;
    @NonNull
    public final TextView stepText2;
    @NonNull
    public final TextView stepText3;

    /**
     * Parameters follow the alphabetical order of the ids (cl_step*, iv_loading*, iv_step*,
     * tv_dummy*, tv_step*), which puts the dummy texts before the step texts. Fifteen parameters
     * share only four types, so a swap within a type compiles and silently assigns the wrong view.
     */
    public StatusProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout stepLayout1
        , androidx.constraintlayout.widget.ConstraintLayout stepLayout2
        , androidx.constraintlayout.widget.ConstraintLayout stepLayout3
        , com.airbnb.lottie.LottieAnimationView loadingAnimation1
        , com.airbnb.lottie.LottieAnimationView loadingAnimation2
        , com.airbnb.lottie.LottieAnimationView loadingAnimation3
        , ImageView stepIcon1
        , ImageView stepIcon2
        , ImageView stepIcon3
        , TextView dummyText1
        , TextView dummyText2
        , TextView dummyText3
        , TextView stepText1
        , TextView stepText2
        , TextView stepText3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepLayout1 = stepLayout1;
        this.stepLayout2 = stepLayout2;
        this.stepLayout3 = stepLayout3;
        this.loadingAnimation1 = loadingAnimation1;
        this.loadingAnimation2 = loadingAnimation2;
        this.loadingAnimation3 = loadingAnimation3;
        this.stepIcon1 = stepIcon1;
        this.stepIcon2 = stepIcon2;
        this.stepIcon3 = stepIcon3;
        this.dummyText1 = dummyText1;
        this.dummyText2 = dummyText2;
        this.dummyText3 = dummyText3;
        this.stepText1 = stepText1;
        this.stepText2 = stepText2;
        this.stepText3 = stepText3;
    }

    /**
     * Inflates unattached, with no parent, using the default binding component, which is null
     * unless DataBindingUtil.setDefaultComponent was called.
     */
    @NonNull
    public static StatusProgressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Kept for callers that pass their own binding component; the non-deprecated overload supplies
     * the default one.
     */
    @Deprecated
    @NonNull
    public static StatusProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (StatusProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_config_view_status_progress, null, false, bindingComponent);
    }
    /**
     * Passing the container as root applies the root element's layout parameters from it;
     * attachToRoot decides whether the tree is also added.
     */
    @NonNull
    public static StatusProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StatusProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (StatusProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_config_view_status_progress, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps an existing view tree instead of inflating one; the tree must come from
     * network_config_view_status_progress for the cast to this type to hold.
     */
    public static StatusProgressBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StatusProgressBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (StatusProgressBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.network_config_view_status_progress);
    }
}
