/*
 * Concrete binding for the feedback form: it maps its views, keeps four observable sources from
 * the view model subscribed, and pushes their values and the three click listeners into three text
 * views. Every change funnels into mDirtyFlags, always under the object lock and followed by a
 * rebind request. Setters set bits 0x10 to 0x80, onFieldChange sets bits 0x1 to 0x8 when an
 * observed source reports a change, and invalidateAll sets 0x100. executeBindings takes and clears
 * the mask, re-reads and re-subscribes only the sources whose bits are set, and updates only the
 * matching views. The toolbar's back click goes through mCallback4 to the view model's
 * releaseSubscriptions.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.settings.R;

import callback.OnClickListener;
import com.galdatec.pet.BR;

public class FeedbackRefactorBindingImpl extends FeedbackRefactorBinding implements OnClickListener.Listener {

  @Nullable
  public static final IncludedLayouts sIncludes = null;
  /**
   * Slots for views found by id in mapBindings. Slots 0 to 5 (root, toolbar and four text views)
   * have no entry and are found through their binding tags, so 35 slots cover indices 0 to 34.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_tip_container, 6);
    sViewsWithIds.put(R.id.tv_tip, 7);
    sViewsWithIds.put(R.id.tv_question_type, 8);
    sViewsWithIds.put(R.id.tv_question_detail, 9);
    sViewsWithIds.put(R.id.cl_email, 10);
    sViewsWithIds.put(R.id.tv_question_email, 11);
    sViewsWithIds.put(R.id.cl_input_email, 12);
    sViewsWithIds.put(R.id.et_input_email, 13);
    sViewsWithIds.put(R.id.iv_email_input_clean, 14);
    sViewsWithIds.put(R.id.tv_email_tip, 15);
    sViewsWithIds.put(R.id.tv_question_description, 16);
    sViewsWithIds.put(R.id.ll_question_description, 17);
    sViewsWithIds.put(R.id.et_more_feedback_content, 18);
    sViewsWithIds.put(R.id.rv_issue_img_recyclerview, 19);
    sViewsWithIds.put(R.id.ll_more_feedback_router_tip, 20);
    sViewsWithIds.put(R.id.tv_more_feedback_router_tip, 21);
    sViewsWithIds.put(R.id.ll_more_feedback_router_layout, 22);
    sViewsWithIds.put(R.id.et_more_feedback_router, 23);
    sViewsWithIds.put(R.id.iv_more_feedback_router_right, 24);
    sViewsWithIds.put(R.id.rl_more_feedback_image_layout, 25);
    sViewsWithIds.put(R.id.iv_more_feedback_image, 26);
    sViewsWithIds.put(R.id.iv_more_feedback_image_right, 27);
    sViewsWithIds.put(R.id.tv_router_tip, 28);
    sViewsWithIds.put(R.id.ll_sendLogLayout, 29);
    sViewsWithIds.put(R.id.cb_select_log, 30);
    sViewsWithIds.put(R.id.tv_send_log, 31);
    sViewsWithIds.put(R.id.tv_sendLogInfo, 32);
    sViewsWithIds.put(R.id.rv_select_question_type, 33);
    sViewsWithIds.put(R.id.btn_submit_feedback, 34);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @Nullable
  public final android.view.View.OnClickListener mCallback4;

  public FeedbackRefactorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  public FeedbackRefactorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatButton) bindings[34]
        , (android.widget.CheckBox) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (android.widget.EditText) bindings[18]
        , (android.widget.EditText) bindings[23]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[33]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags used to locate the six expression-bound views are cleared once those views are
    // captured.
    this.mboundView0.setTag(null);
    this.toolBar.setTag(null);
    this.questionTitle.setTag(null);
    this.submitText.setTag(null);
    this.routerText.setTag(null);
    this.emailText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 1);
    // Must run after mCallback4 exists, because the first pass, triggered by bit 0x100, hands that
    // callback to the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit is enough: every read block and view update in executeBindings includes
        // 0x100 in its mask, so all of them run again.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, which tells the caller this layout has no such variable.
    if (BR.submitClickListener == variableId) {
      setSubmitClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.emailClickListener == variableId) {
      setEmailClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.viewModel == variableId) {
      setFeedbackViewModel((com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel) variable);
    }
    else if (BR.routerClickListener == variableId) {
      setRouterClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubmitClickListener(@Nullable android.view.View.OnClickListener submitClickListener) {
    this.submitClickListener = submitClickListener;
    synchronized(this) {
      // Bit 0x10 alone only re-applies emailText's listener (mask 0x110); no view-model source is
      // re-read.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.submitClickListener);
    super.requestRebind();
  }
  @Override
  public void setEmailClickListener(@Nullable android.view.View.OnClickListener emailClickListener) {
    this.emailClickListener = emailClickListener;
    synchronized(this) {
      // Bit 0x20 only re-applies submitText's listener (mask 0x120).
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.emailClickListener);
    super.requestRebind();
  }
  @Override
  public void setRouterClickListener(@Nullable android.view.View.OnClickListener routerClickListener) {
    this.routerClickListener = routerClickListener;
    synchronized(this) {
      // Bit 0x80 only re-applies routerText's listener (mask 0x180).
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.routerClickListener);
    super.requestRebind();
  }
  @Override
  public void setFeedbackViewModel(@Nullable com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel FeedbackViewModel) {
    this.feedbackViewModel = FeedbackViewModel;
    synchronized(this) {
      // Bit 0x40 is in all four read masks, so a new model causes every source to be re-read and
      // re-subscribed. The notification goes out under BR.viewModel to match setVariable.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match those passed to the registration calls in executeBindings: 0 is routerField
    // (handled by onEmailTextChanged), 1 is descriptionField, 2 is routerTextLive, and 3 is
    // anonymousFlagField.
    switch (localFieldId) {
      case 0 :
        return onEmailTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onQuestionDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onTipTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onHasErrorChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onHasErrorChanged(androidx.databinding.ObservableField<java.lang.Boolean> FeedbackViewModelAnonymousFlagField, int fieldId) {
    // Only a whole-object change (BR._all) counts. Returning true lets the base class schedule a
    // rebind, which re-reads anonymousFlagField through mask 0x148.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  public final boolean onQuestionDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> FeedbackViewModelDescriptionField, int fieldId) {
    // Bit 0x2 makes executeBindings re-read descriptionField and reset routerText's text.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onTipTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> FeedbackViewModelRouterTextLive, int fieldId) {
    // Bit 0x4 makes executeBindings re-read routerTextLive and reset emailText's text.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  public final boolean onEmailTextChanged(androidx.databinding.ObservableField<java.lang.String> FeedbackViewModelRouterField, int fieldId) {
    // Bit 0x1 makes executeBindings re-read routerField and reset submitText's text.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel
    com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel viewModel = feedbackViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The model is read when the click happens, so one set after the last rebind is still used;
    // with none set, the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.releaseSubscriptions();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock keeps bits set during the view updates for the next
      // pass.
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener submitClickListener = this.submitClickListener;
    android.view.View.OnClickListener emailClickListener = this.emailClickListener;
    com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel viewModel = this.feedbackViewModel;
    java.lang.String feedbackViewModelRouterTextLive = null;
    android.view.View.OnClickListener routerClickListener = this.routerClickListener;
    boolean androidxDatabindingViewDataBindingSafeUnboxFeedbackViewModelAnonymousFlagGet = false;
    java.lang.String feedbackViewModelRouterField1 = null;
    androidx.databinding.ObservableField<java.lang.String> feedbackViewModelRouterField2 = null;
    androidx.lifecycle.LiveData feedbackViewModelRouterTextLive2 = null;
    java.lang.String feedbackViewModelDescriptionField1 = null;
    androidx.databinding.ObservableField<java.lang.String> feedbackViewModelDescriptionField2 = null;
    androidx.databinding.ObservableField<java.lang.Boolean> feedbackViewModelAnonymousFlagField = null;
    java.lang.Boolean feedbackViewModelAnonymousFlagGet1 = null;

    // 0x14f is the union of the four read masks: the observable bits 0x1 to 0x8, the view model
    // (0x40) and full invalidation (0x100). Changes to listeners alone skip all reads.
    if ((dirtyFlags & 0x14fL) != 0) {


        // Example: a routerField change sets 0x1, so only this block and submitText's setText run,
        // both masked with 0x141. The other locals stay null, but their setters are gated by masks
        // whose bits are clear.
        if ((dirtyFlags & 0x141L) != 0) {

                // read viewModel.routerField
                feedbackViewModelRouterField1 = null;
                if (viewModel != null) {
                    // read viewModel.routerField
                    feedbackViewModelRouterField2 = viewModel.getRouterField();
                }

                // Registration runs even when the field is null, which drops any subscription slot
                // 0 held on a previous model's field.
                updateRegistration(0, feedbackViewModelRouterField2);


                if (feedbackViewModelRouterField2 != null) {
                    // read viewModel.routerField.get()
                    feedbackViewModelRouterField1 = feedbackViewModelRouterField2.get();
                }
        }
        if ((dirtyFlags & 0x144L) != 0) {

                // read viewModel.routerTextLive
                feedbackViewModelRouterTextLive = null;
                if (viewModel != null) {
                    // read viewModel.routerTextLive
                    feedbackViewModelRouterTextLive2 = viewModel.getRouterTextLive();
                }

                // LiveData has its own registration for slot 2. A null getValue gives emailText
                // null text.
                updateLiveDataRegistration(2, feedbackViewModelRouterTextLive2);


                if (feedbackViewModelRouterTextLive2 != null) {
                    // read viewModel.routerTextLive.getValue()
                    feedbackViewModelRouterTextLive = (java.lang.String) feedbackViewModelRouterTextLive2.getValue();
                }
        }
        if ((dirtyFlags & 0x142L) != 0) {

                // read viewModel.descriptionField
                feedbackViewModelDescriptionField2 = null;
                if (viewModel != null) {
                    // read viewModel.descriptionField
                    feedbackViewModelDescriptionField2 = viewModel.getDescriptionField();
                }

                // Same pattern for slot 1; with no model, routerText's text becomes null.
                updateRegistration(1, feedbackViewModelDescriptionField2);


                if (feedbackViewModelDescriptionField2 != null) {
                    // read viewModel.descriptionField.get()
                    feedbackViewModelDescriptionField1 = feedbackViewModelDescriptionField2.get();
                }
        }
        if ((dirtyFlags & 0x148L) != 0) {

                // read viewModel.anonymousFlagField
                feedbackViewModelAnonymousFlagField = null;
                if (viewModel != null) {
                    // read viewModel.anonymousFlagField
                    feedbackViewModelAnonymousFlagField = viewModel.getAnonymousFlagField();
                }

                // Slot 3 follows the flag field so that a change to it sets bit 0x8 through
                // onHasErrorChanged.
                updateRegistration(3, feedbackViewModelAnonymousFlagField);


                // A null field or a null value reaches safeUnbox as null, which yields false.
                if (feedbackViewModelAnonymousFlagField != null) {
                    // read viewModel.anonymousFlagField.get()
                    feedbackViewModelAnonymousFlagGet1 = feedbackViewModelAnonymousFlagField.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.anonymousFlagField.get())
                androidxDatabindingViewDataBindingSafeUnboxFeedbackViewModelAnonymousFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(feedbackViewModelAnonymousFlagGet1);
            if ((dirtyFlags & 0x148L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxFeedbackViewModelAnonymousFlagGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
    }
    // Only full invalidation hands mCallback4 to the toolbar, since that callback is fixed for the
    // binding's life.
    if ((dirtyFlags & 0x100L) != 0) {

        this.toolBar.setBackClick(mCallback4);
    }
    if ((dirtyFlags & 0x148L) != 0) {

        // True shows both views; false or null makes them GONE, so they take no layout space.
        this.questionTitle.setVisibility((androidxDatabindingViewDataBindingSafeUnboxFeedbackViewModelAnonymousFlagGet) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.submitText.setVisibility((androidxDatabindingViewDataBindingSafeUnboxFeedbackViewModelAnonymousFlagGet) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    // submitText's clicks go to emailClickListener.
    if ((dirtyFlags & 0x120L) != 0) {

        this.submitText.setOnClickListener(emailClickListener);
    }
    // submitText shows routerField's value; this setter and its read block share mask 0x141, so
    // the local is always freshly read when used.
    if ((dirtyFlags & 0x141L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, feedbackViewModelRouterField1);
    }
    // routerText's clicks go to routerClickListener.
    if ((dirtyFlags & 0x180L) != 0) {

        this.routerText.setOnClickListener(routerClickListener);
    }
    // routerText shows descriptionField's value, read under the same mask 0x142.
    if ((dirtyFlags & 0x142L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routerText, feedbackViewModelDescriptionField1);
    }
    // emailText's clicks go to submitClickListener.
    if ((dirtyFlags & 0x110L) != 0) {

        this.emailText.setOnClickListener(submitClickListener);
    }
    // emailText shows routerTextLive's value, read under the same mask 0x144.
    if ((dirtyFlags & 0x144L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, feedbackViewModelRouterTextLive);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.routerField
      flag 1 (0x2L): viewModel.descriptionField
      flag 2 (0x4L): viewModel.routerTextLive
      flag 3 (0x8L): viewModel.anonymousFlagField
      flag 4 (0x10L): submitClickListener
      flag 5 (0x20L): emailClickListener
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): routerClickListener
      flag 8 (0x100L): null
      flag 9 (0x200L): safeUnbox(viewModel.anonymousFlagField.get()) is false
      flag 10 (0x400L): safeUnbox(viewModel.anonymousFlagField.get()) is true
    flag mapping end*/
}
