/*
 * Gives access to the views of the no-pet layout, which another screen embeds as an include and
 * which can also be inflated on its own. It has no bindable variables, so apart from the four
 * views it only holds the static inflate and bind factories, which all resolve to the same layout
 * resource and cast the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NoPetViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoPet;

  @NonNull
  public final TextView tvNoPet;

  @NonNull
  public final ImageView ivNoPetArrow;

  @NonNull
  public final ConstraintLayout clNoPet;

  /**
   * The four views are stored exactly as passed, so the implementing subclass must give them in
   * this order.
   */
  public NoPetViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoPet, TextView tvNoPet, ImageView ivNoPetArrow, ConstraintLayout clNoPet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoPet = ivNoPet;
    this.tvNoPet = tvNoPet;
    this.ivNoPetArrow = ivNoPetArrow;
    this.clNoPet = clNoPet;
  }

  @NonNull
  public static NoPetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoPetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, the root gets no layout params until it is attached to a
    // container.
    return (NoPetViewBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_include_no_pet_view, null, false, component);
  }

  @NonNull
  public static NoPetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoPetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToParent, @Nullable Object component) {
    return (NoPetViewBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_include_no_pet_view, root, attachToParent, component);
  }

  /**
   * Uses the default component; the view must be the root of the no-pet layout.
   */
  public static NoPetViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoPetViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoPetViewBinding)bind(component, view, com.galdatec.pet.pet.R.layout.pet_include_no_pet_view);
  }
}
