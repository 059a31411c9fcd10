/*
 * Gives typed access to the pet_item_list_01 row: a root constraint layout, an arrow image and a
 * title text. The constructor stores each view once and also under a second name, so layoutItem
 * and rootLayout refer to the same object, as do tvValue and titleText. The static overloads
 * handle inflating and binding; they all pass the same layout resource and use DataBindingUtil's
 * default component when none is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.pet.R;

public abstract class PetListItemBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowImage;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  /** The row (the activities' name for rootLayout) and its value text (titleText). */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutItem;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvValue;

  public PetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , androidx.appcompat.widget.AppCompatImageView arrowImage
      , androidx.appcompat.widget.AppCompatTextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    // Assigned from the constructor parameters rather than from new lookups, so a change made
    // through either name, such as setting text on tvValue, shows through the other.
    this.layoutItem = rootLayout;
    this.tvValue = titleText;
  }

  @NonNull
  public static PetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row comes back detached and with no parent layout
    // parameters.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static PetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PetListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_list_01, null, false, bindingComponent);
  }
  @NonNull
  @Deprecated
  public static PetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PetListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_list_01, root, attachToRoot, bindingComponent);
  }
  public static PetListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PetListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts to this type after binding against pet_item_list_01, so view should be the root of
    // that layout.
    return (PetListItemBinding)bind(bindingComponent, view, R.layout.pet_item_list_01);
  }
}
