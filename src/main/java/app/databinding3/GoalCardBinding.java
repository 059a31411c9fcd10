/*
 * Holds direct references to the views of the goal card layout and provides static factories that
 * either inflate that layout or attach to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.pet_item_goal_card, which
 * build the concrete binding for that layout; the result is then cast back to this abstract type.
 * The overloads that take no component fill in DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.widget.progress.CircleProgressView;

/**
 * Declares no variables and no bind logic. A concrete subclass for the layout supplies the views
 * through the constructor and implements ViewDataBinding's abstract binding methods.
 */
public abstract class GoalCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final CircleProgressView progressCircle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView targetText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView extraOne;
    @NonNull
    public final TextView extraTwo;
    @NonNull
    public final TextView extraThree;

    /**
     * The view arguments follow the same order as the field declarations. _localFieldCount goes to
     * ViewDataBinding and sizes its table of observed fields, so it has to match what the subclass
     * observes.
     */
    public GoalCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconOne, ImageView iconTwo, ImageView iconThree
        , LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree
        , CircleProgressView progressCircle, TextView titleText, TextView subtitleText
        , TextView valueText, TextView unitText, TextView targetText
        , TextView dateText, TextView statusText, TextView noteText
        , TextView hintText, TextView footerText, TextView extraOne
        , TextView extraTwo, TextView extraThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.progressCircle = progressCircle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.targetText = targetText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
    }

    /**
     * Inflates with no parent. The call goes through the two-argument overload, which passes a
     * null root and false, so the layout params of the card's root are not resolved against a
     * parent.
     */
    @NonNull
    public static GoalCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this overload when the parent is known. If attachToRoot is true, the new tree is added
     * to root and the returned binding's root is the inflated view.
     */
    @NonNull
    public static GoalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GoalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the binding built for R.layout.pet_item_goal_card being a subclass of
        // this type.
        return (GoalCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_goal_card, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GoalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GoalCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_goal_card, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from pet_item_goal_card, such as a recycled list
     * item, so nothing new is inflated.
     */
    public static GoalCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoalCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binding lookup which concrete class to build, so the view must
        // come from pet_item_goal_card.
        return (GoalCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pet_item_goal_card);
    }

}
