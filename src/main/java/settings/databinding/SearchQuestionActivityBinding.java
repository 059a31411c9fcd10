/*
 * Exposes the views of the settings_activity_search_question layout as typed final fields and
 * holds one bindable search-question view model. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that same layout id. The concrete subclass
 * supplies the view references through the constructor and implements the view model setter. A
 * caller gets a binding either by inflating a new tree or by binding an existing one, then sets
 * the view model and works with the fields, which are fixed once the constructor has run.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.settings.R;
import com.galdatec.settings.feedback.ui.viewmodel.SearchQuestionViewModel;

/**
 * Abstract so that the subclass decides what setting the view model does; each view field below is
 * final and is assigned once in the constructor.
 */
public abstract class SearchQuestionActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFeedback;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clNoNetwork;

  @NonNull
  public final ConstraintLayout clQuestionTipContainer;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etInputSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvPredictResult;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final NestedScrollView scrollDefault;

  @NonNull
  public final NestedScrollView scrollSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoNetwork;

  @NonNull
  public final View viewToolbar;

  /**
   * Null until the setter stores a model; the getter returns this reference as it is.
   */
  @Bindable
  public SearchQuestionViewModel searchQuestionViewModel;

  /**
   * Views arrive in the same order as the fields. The subclass casts each bindings array entry
   * before passing it, so an entry of the wrong type fails with ClassCastException there rather
   * than in this class.
   */
  public SearchQuestionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFeedback, ConstraintLayout clHistory, ConstraintLayout clNoNetwork,
      ConstraintLayout clQuestionTipContainer, ConstraintLayout clSearch, EditText etInputSearch,
      ImageView ivClear, AppCompatImageView ivDelete, ImageView ivNoNetwork, LinearLayout llSearch,
      RecyclerView rvHistory, RecyclerView rvPredictResult, RecyclerView rvSearchResult,
      NestedScrollView scrollDefault, NestedScrollView scrollSearch, TextView tvCancel,
      TextView tvNoNetwork, View viewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
    this.clHistory = clHistory;
    this.clNoNetwork = clNoNetwork;
    this.clQuestionTipContainer = clQuestionTipContainer;
    this.clSearch = clSearch;
    this.etInputSearch = etInputSearch;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.ivNoNetwork = ivNoNetwork;
    this.llSearch = llSearch;
    this.rvHistory = rvHistory;
    this.rvPredictResult = rvPredictResult;
    this.rvSearchResult = rvSearchResult;
    this.scrollDefault = scrollDefault;
    this.scrollSearch = scrollSearch;
    this.tvCancel = tvCancel;
    this.tvNoNetwork = tvNoNetwork;
    this.viewToolbar = viewToolbar;
  }

  /**
   * Also reached through setVariable in the subclass when the variable id matches this model.
   */
  public abstract void setSearchQuestionViewModel(
      @Nullable SearchQuestionViewModel searchQuestionViewModel);

  @Nullable
  public SearchQuestionViewModel getSearchQuestionViewModel() {
    return searchQuestionViewModel;
  }

  /**
   * Builds a new tree with no parent. It passes the default component to the two-argument
   * overload, which inflates with a null root and attachToRoot false.
   */
  @NonNull
  public static SearchQuestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static SearchQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the next both call inflateInternal with the same layout id, so every inflate
   * path builds the same view structure.
   */
  @Deprecated
  @NonNull
  public static SearchQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchQuestionActivityBinding>inflateInternal(inflater, R.layout.settings_activity_search_question, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchQuestionActivityBinding>inflateInternal(inflater, R.layout.settings_activity_search_question, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of creating a new one.
   */
  public static SearchQuestionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchQuestionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns the binding for this layout id.
    return (SearchQuestionActivityBinding)bind(component, view, R.layout.settings_activity_search_question);
  }
}
