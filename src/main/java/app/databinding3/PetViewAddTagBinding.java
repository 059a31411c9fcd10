/*
 * Holds the views of the tag search panel layout `pet_view_add_tag`: a search row with an icon and
 * text, plus two tag lists. Subclasses resolve the five views and pass them to the constructor,
 * which keeps them in final fields. Every static `bind` and `inflate` overload ends in the
 * library's `bind` or `inflateInternal` call with that layout id. The shorter overloads add
 * `DataBindingUtil`'s default component, and the result is cast to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.pet.R;

public abstract class PetViewAddTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ConstraintLayout llSearchContent;

  @NonNull
  public final RecyclerView rlCommonTag;

  @NonNull
  public final RecyclerView rlResidentTag;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * Passes the component, root and observed-field count to `ViewDataBinding`, then stores each
   * view exactly as given.
   */
  public PetViewAddTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imSearch, ConstraintLayout llSearchContent, RecyclerView rlCommonTag,
      RecyclerView rlResidentTag, AppCompatTextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imSearch = imSearch;
    this.llSearchContent = llSearchContent;
    this.rlCommonTag = rlCommonTag;
    this.rlResidentTag = rlResidentTag;
    this.tvSearch = tvSearch;
  }

  public static PetViewAddTagBinding bind(@NonNull View view) {
    // Uses the default component so callers need not pass one.
    return PetViewAddTagBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PetViewAddTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Associates an already inflated view with its binding. The layout id lets the library choose
    // the binding, and the cast narrows it to this type.
    return (PetViewAddTagBinding)ViewDataBinding.bind(component, view, R.layout.pet_view_add_tag);
  }

  @NonNull
  public static PetViewAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return PetViewAddTagBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PetViewAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return PetViewAddTagBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PetViewAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into `root` when `attachToRoot` is true. Either way it returns the
    // binding wrapping the new views.
    return (PetViewAddTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_add_tag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PetViewAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with `attachToRoot` false returns the root detached, and its layout parameters
    // are not resolved against a container.
    return (PetViewAddTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_add_tag, null, false, component);
  }
}
