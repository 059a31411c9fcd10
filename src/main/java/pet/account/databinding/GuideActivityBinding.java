/*
 * Holds the three view references of the pet_account_activity_guide layout and declares no bound
 * variable. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The shorter forms pass DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.account.R;

public abstract class GuideActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountText;

  @NonNull
  public final AppCompatButton startButton;

  /**
   * Takes the views a subclass located; _localFieldCount is how many observables that subclass
   * watches.
   */
  public GuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountText, AppCompatButton startButton, TextView debugEnvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountText = accountText;
    this.startButton = startButton;
    this.debugEnvText = debugEnvText;
  }

  @NonNull
  public final TextView debugEnvText;

  @NonNull
  public static GuideActivityBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a view hierarchy.
    return inflateViewWithComponentOnly(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GuideActivityBinding bindView(@NonNull View root) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideActivityBinding inflateViewWithComponentOnly(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GuideActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_guide, null, false, component);
  }

  @Deprecated
  public static GuideActivityBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<GuideActivityBinding>bind(component, view, R.layout.pet_account_activity_guide);
  }

  @NonNull
  public static GuideActivityBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // viewGroup supplies layout parameters for the root, and attachToParent decides whether the
    // root is also added to it.
    return inflateViewWithComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideActivityBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<GuideActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_guide, viewGroup, attachToParent, component);
  }
}
