/*
 * Holds the views of the tag-editing screen layout, namely its list, toolbar and title text,
 * together with a bindable TagViewModel slot. Every inflate and bind overload ends in the
 * data-binding library with the pet_activity_edit_tag layout id. The short overloads add
 * DataBindingUtil's default component and pass to the deprecated ones, which make the real
 * inflateInternal or bind call. A concrete subclass must supply setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.tag.TagViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class ActivityEditTagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final PetToolBar toolBar;

  @NonNull
  public final TextView titleText;

  /**
   * Returned as-is by getViewModel, so it stays null until something assigns it.
   */
  @Bindable
  public TagViewModel mViewModel;

  /**
   * Views arrive already located, so each final field only keeps the reference it is given; the
   * first three arguments go to ViewDataBinding unchanged.
   */
  public ActivityEditTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tagList, PetToolBar toolBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagList = tagList;
    this.toolBar = toolBar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable TagViewModel viewModel);

  @Nullable
  public TagViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the new view is added to root, and with a
   * null root the XML root's layout params are not applied.
   */
  @Deprecated
  @NonNull
  public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditTagBinding>inflateInternal(inflater, R.layout.pet_activity_edit_tag, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and attachToRoot false: the view is inflated detached.
   */
  @Deprecated
  @NonNull
  public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditTagBinding>inflateInternal(inflater, R.layout.pet_activity_edit_tag, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the cast in the two-argument form expects a
   * binding created for pet_activity_edit_tag.
   */
  public static ActivityEditTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditTagBinding)bind(component, view, R.layout.pet_activity_edit_tag);
  }
}
