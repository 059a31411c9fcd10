/*
 * Keeps a set of views in step with two view models. A UI model supplies seven String LiveData for
 * labels, and a config model supplies two Integer LiveData for layout visibility. Setting either
 * model, or a change in any observed LiveData, ORs a bit into mDirtyFlags under the instance lock
 * and asks for a rebind. executeBindings later takes and clears all bits at once, rereads and
 * re-registers only the LiveData whose bits are set, and writes only the views those values feed.
 * The constructor sets the rebind-all bit, so the first pass fills every bound view.
 */
package app.netconfig.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

import com.galdatec.pet.BR;

/**
 * Every method that reads or writes mDirtyFlags does so inside synchronized(this), so marking bits
 * and taking them for a pass cannot interleave.
 */
public class BleConnectingFragmentBinding extends BleConnectingBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 13 of the bindings array are found by these view ids, while slots 0 to 9 are
     * views the layout marks with binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.animation_connecting, 11);
        sViewsWithIds.put(R.id.animation_done, 12);
        sViewsWithIds.put(R.id.rv_faq, 13);
    }
    // views
    @NonNull
    public final TextView titleText0;
    /**
     * Like titleText0, this view is held by this class and filled from the bindings array in the
     * constructor (slot 6).
     */
    @NonNull
    public final TextView subtitleText;
    // dirty flag bits: 0-8 live data fields, 9 UI view model, 10 config view model, 11 rebind all
    public long mDirtyFlags = -1L;


    /**
     * Builds the 14-slot view array from root, then hands it to the array constructor.
     */
    public BleConnectingFragmentBinding(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public BleConnectingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable local fields, one per LiveData slot handled in
        // onFieldChange. Each view is cast from a fixed slot, so this order must match the
        // layout's slot numbering or the casts fail.
        super(bindingComponent, root, 9
                , (LottieAnimationView) bindings[11]
                , (LottieAnimationView) bindings[12]
                , (AppCompatButton) bindings[7]
                , (AppCompatButton) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[4]
                , (RecyclerView) bindings[13]
                , (ToolBar) bindings[10]
                , (TextView) bindings[3]
                , (AppCompatTextView) bindings[9]
                , (TextView) bindings[2]
        );

        // Clears the tag each bound view carried so mapBindings could find it, leaving the tag
        // free once the views are located.
        this.cancelButton.setTag(null);
        this.retryButton.setTag(null);
        this.connectingLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.buttonLayout.setTag(null);
        // Slots 5 and 6 are not passed to the super constructor and are assigned here instead.
        this.titleText0 = (TextView) bindings[5];
        this.titleText0.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.hintText.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial all-ones flags with the rebind-all bit and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x800 is part of every mask
                // tested in executeBindings and so covers any bit already pending.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids this layout does not use return false, so the caller knows nothing was stored; a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.uiViewModel == variableId) {
            setNetworkConfigViewModel((NetworkConfigUIViewModel) variable);
        }
        else if (BR.configViewModel == variableId) {
            setBaseConfigViewModel((BaseConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNetworkConfigViewModel(@Nullable NetworkConfigUIViewModel NetworkConfigViewModel) {
        // Bit 0x200 appears in all seven String masks and in neither visibility mask, so the next
        // pass rereads and re-registers only the UI model's LiveData. A null model sets all seven
        // texts to null.
        this.mNetworkConfigViewModel = NetworkConfigViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiViewModel);
        super.requestRebind();
    }

    @Override
    public void setBaseConfigViewModel(@Nullable BaseConfigViewModel BaseConfigViewModel) {
        // Bit 0x400 appears only in 0xc01 and 0xd00, so only the two layout visibilities are
        // recomputed. A null model makes both 0, which is View.VISIBLE.
        this.mBaseConfigViewModel = BaseConfigViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1 << n. For example, a change in slot 3 sets 0x8, and the next pass rewrites only
        // retryButton's text. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onSummaryChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onHeaderChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onLabelChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onFooterChanged((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onDetailChanged((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onIconVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }




    /**
     * LiveData changes are reported with BR._all, and only that id sets the bit and returns true,
     * which makes the framework request a rebind. Slot 0 is the config model's getRetryCount
     * LiveData, which drives connectingLayout's visibility.
     */
    public final boolean onStatusChanged(MutableLiveData<Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, getUnpairTitle, uses bit 0x2 and rewrites titleText0.
     */
    public final boolean onSummaryChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, getPairingNotice, uses bit 0x4 and rewrites hintText.
     */
    public final boolean onTitleChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, getUnpairMiddleButtonTitle, uses bit 0x8 and rewrites retryButton.
     */
    public final boolean onHeaderChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, getUnpairBottomButtonTitle, uses bit 0x10 and rewrites cancelButton.
     */
    public final boolean onSubtitleChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, getPairingTitle, uses bit 0x20 and rewrites titleText.
     */
    public final boolean onLabelChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, getUnpairSubTitle, uses bit 0x40 and rewrites subtitleText.
     */
    public final boolean onFooterChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7, getUnpairSupportButtonTitle, uses bit 0x80 and rewrites descriptionText.
     */
    public final boolean onDetailChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8, the config model's getTimeoutSeconds, uses bit 0x100 and resets buttonLayout's
     * visibility.
     */
    public final boolean onIconVisibilityChanged(MutableLiveData<Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that lands while views are being
        // written sets fresh bits for the next pass rather than being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values default to null or 0, but a view is written only when its own mask matched, so
        // the defaults of skipped values never reach a view.
        String AndrName = null;
        String NetworkConfigViewModelResetValue = null;
        String NetworkConfigViewModelConfirmValue = null;
        String NetworkConfigViewModelResetHintValue = null;
        String NetworkConfigViewModelConfirmHintValue = null;
        String NetworkConfigViewModelSupportHintValue = null;
        String NetworkConfigViewModelCancelValue = null;
        // Both models are read once into locals so the whole pass works on the same pair even if a
        // setter runs meanwhile.
        com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel networkConfigViewModel = this.mNetworkConfigViewModel;
        int baseConfigViewModelStatusInfoResetableVisibilityAndrIntegerVisible = 0;
        com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel baseConfigViewModel = this.mBaseConfigViewModel;
        int layoutVisibilityValueOfAndrIntegerVisible = 0;



        // 0xafe covers slots 1 to 7 plus 0x200 and 0x800. Each inner mask is one slot bit plus
        // those two, so 0xa02 matches a slot 1 change, a new UI model or a full rebind.
        if ((dirtyFlags & 0xafeL) != 0) {
            if ((dirtyFlags & 0xa02L) != 0) {
                LiveData liveData = null;
                if (networkConfigViewModel != null) {
                    liveData = networkConfigViewModel.getUnpairTitle();
                }
                // This runs even when the LiveData is null, which drops the old observer so a
                // replaced or cleared model no longer reports into slot 1.
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    // getValue is only read here; later changes come back through onFieldChange.
                    AndrName = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                LiveData liveData = null;
                if (networkConfigViewModel != null) {
                    liveData = networkConfigViewModel.getPairingNotice();
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    NetworkConfigViewModelResetHintValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                LiveData liveData = null;
                if (networkConfigViewModel != null) {
                    liveData = networkConfigViewModel.getUnpairMiddleButtonTitle();
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    NetworkConfigViewModelSupportHintValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                LiveData liveData = null;
                if (networkConfigViewModel != null) {
                    liveData = networkConfigViewModel.getUnpairBottomButtonTitle();
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    NetworkConfigViewModelCancelValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                LiveData liveData = null;
                if (networkConfigViewModel != null) {
                    liveData = networkConfigViewModel.getPairingTitle();
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    NetworkConfigViewModelConfirmValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                LiveData liveData = null;
                if (networkConfigViewModel != null) {
                    liveData = networkConfigViewModel.getUnpairSubTitle();
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    NetworkConfigViewModelResetValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                LiveData liveData = null;
                if (networkConfigViewModel != null) {
                    liveData = networkConfigViewModel.getUnpairSupportButtonTitle();
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    NetworkConfigViewModelConfirmHintValue = (String) liveData.getValue();
                }
            }
        }

        // 0xd01 covers slot 0, slot 8, the config-model bit 0x400 and 0x800; the UI-model bit is
        // not in it.
        if ((dirtyFlags & 0xd01L) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData liveData = null;
                if (baseConfigViewModel != null) {
                    liveData = baseConfigViewModel.getRetryCount();
                }
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Integer into 0, the value of View.VISIBLE, so a missing
                // model or value shows connectingLayout. Otherwise the number is passed to
                // setVisibility as is.
                layoutVisibilityValueOfAndrIntegerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData liveData = null;
                if (baseConfigViewModel != null) {
                    liveData = baseConfigViewModel.getTimeoutSeconds();
                }
                updateLiveDataRegistration(8, liveData);
                // Slot 8's value sets buttonLayout's visibility under the same null-to-visible
                // rule.
                baseConfigViewModelStatusInfoResetableVisibilityAndrIntegerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            }
        }
        // batch finished

        if ((dirtyFlags & 0xa10L) != 0) {
            // Each write repeats the mask of its source. For example, a lone slot 4 change (0x10)
            // matches 0xa10 here and no other text or visibility test below.
            TextViewBindingAdapter.setText(this.cancelButton, NetworkConfigViewModelCancelValue);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.retryButton, NetworkConfigViewModelSupportHintValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.connectingLayout.setVisibility(layoutVisibilityValueOfAndrIntegerVisible);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.buttonLayout.setVisibility(baseConfigViewModelStatusInfoResetableVisibilityAndrIntegerVisible);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.titleText0, AndrName);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, NetworkConfigViewModelResetValue);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, NetworkConfigViewModelConfirmValue);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, NetworkConfigViewModelConfirmHintValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, NetworkConfigViewModelResetHintValue);
        }
    }
}
