/*
 * Abstract firmware step that keeps its own listener and view model in public nullable fields and
 * overrides the getter and setter for each, so reads and writes go through these fields.
 */
package com.galdatec.firmware.ui.fragment;

import androidx.fragment.app.Fragment;

import com.galdatec.firmware.process.base.FirmwareStep;
import com.galdatec.firmware.process.base.StepListener;
import com.melranix.common.framework.mvvm.BaseViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FirmwareFragment extends FirmwareStep {

    @Nullable
    public StepListener listener;

    @Nullable
    public BaseViewModel viewModel;

    /**
     * The listener given here is stored only in this class's field; the superclass receives a new
     * empty list and null alongside the view model.
     */
    public FirmwareFragment(@Nullable StepListener listener ,  @Nullable BaseViewModel viewModel) {
        // the superclass defaults stand for every argument after the view model
        super(new java.util.ArrayList<>() , null , viewModel);
        this.listener = listener;
        this.viewModel = viewModel;
    }

    @Override
    @Nullable
    public StepListener getListener() {
        return listener;
    }

    @Override
    @Nullable
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setListener(@Nullable StepListener listener) {
        this.listener = listener;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Subclasses attach the step to a non-null Fragment.
     */
    public abstract void bindFragment(@NonNull Fragment fragment);

}
