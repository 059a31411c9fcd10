/*
 * Holds direct references to the views of the weight no-goal include: title, value, unit and hint
 * texts, an icon, a seek bar with min, max and current labels, and the layouts around them. Its
 * factories inflate or bind R.layout.pet_include_weight_nogoal and cast the result to this
 * abstract type. A concrete subclass provides the views through the constructor and implements the
 * binding methods. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

/**
 * Declares no variables, so callers set text and listeners on the public view fields directly.
 */
public abstract class WeightNoGoalBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    /**
     * rootLayout and contentLayout are separate ConstraintLayout fields, so code changing the
     * outer or inner container must pick the right one.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView unitText;
    /**
     * The seek bar stands beside the minText, maxText and currentText labels. This class keeps
     * none of them in sync; callers must update the labels themselves.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout sliderLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView minText;
    @NonNull
    public final TextView maxText;
    @NonNull
    public final TextView currentText;

    /**
     * The view arguments follow the field order, not the order in the layout. Swapping two
     * arguments of the same type would compile but point the fields at the wrong views.
     */
    public WeightNoGoalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView valueText, ConstraintLayout rootLayout
        , TextView unitText, SeekBar seekBar, TextView labelText
        , ImageView iconImage, TextView hintText, LinearLayout sliderLayout
        , ConstraintLayout contentLayout, TextView minText, TextView maxText
        , TextView currentText) {
        // _localFieldCount sizes the observed-field table in ViewDataBinding and must match what
        // the subclass observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.rootLayout = rootLayout;
        this.unitText = unitText;
        this.seekBar = seekBar;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.sliderLayout = sliderLayout;
        this.contentLayout = contentLayout;
        this.minText = minText;
        this.maxText = maxText;
        this.currentText = currentText;
    }

    @NonNull
    public static WeightNoGoalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeightNoGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WeightNoGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WeightNoGoalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_include_weight_nogoal, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WeightNoGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast relies on the binding built for pet_include_weight_nogoal being a subclass of
        // this type.
        return (WeightNoGoalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_include_weight_nogoal, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from pet_include_weight_nogoal, for example the root
     * of an included layout.
     */
    public static WeightNoGoalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeightNoGoalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which concrete binding is built for the view, so the view must
        // come from that layout.
        return (WeightNoGoalBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pet_include_weight_nogoal);
    }

}
