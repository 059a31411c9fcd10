/*
 * Holds the tag-detail item's remove card and tag text view as final fields for a subclass to
 * supply. Every inflate path ends in ViewDataBinding.inflateInternal with the tag-detail layout
 * id. The overloads without a component take DataBindingUtil's default one. bind casts whatever
 * binding ViewDataBinding.bind returns for a view already inflated from that layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class TagDetailBinding extends ViewDataBinding {

  @NonNull
  public final CardView removeCard;

  @NonNull
  public final TextView tagText;

  /**
   * TagDetailBindingImpl passes 0 local fields and the views from its mapped slots 2 and 1, card
   * first.
   */
  public TagDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView removeCard, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeCard = removeCard;
    this.tagText = tagText;
  }

  @NonNull
  public static TagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation through the component overload: no parent and attachToRoot false.
    return TagDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TagDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return TagDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TagDetailBinding>inflateInternal(inflater, R.layout.pet_item_tag_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TagDetailBinding>inflateInternal(inflater, R.layout.pet_item_tag_detail, null, false, component);
  }

  public static TagDetailBinding bind(@NonNull View view) {
    return TagDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast lets callers reach removeCard and tagText without looking the views up.
    return (TagDetailBinding)bind(component, view, R.layout.pet_item_tag_detail);
  }
}
