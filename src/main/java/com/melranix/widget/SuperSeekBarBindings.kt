/*
 * Maps four Data Binding layout attributes onto SuperSeekBar properties. Each static adapter
 * receives the view and the bound Int and assigns it straight to the matching property, so any
 * range checks or redraws depend on those property setters. @JvmStatic lets generated binding code
 * call them as static methods.
 */
package com.melranix.widget

import androidx.databinding.BindingAdapter

/**
 * SuperSeekBar Data Binding Adapter
 * 
 * Supports data binding attributes:
 * - SuperSeekBar_currentLevel
 * - SuperSeekBar_progress
 * - SuperSeekBar_progressStart
 * - SuperSeekBar_progressEnd
 */
object SuperSeekBarBindings {
    
    @JvmStatic
    @BindingAdapter("SuperSeekBar_currentLevel")
    fun setCurrentLevel(view: SuperSeekBar, currentLevel: Int) {
        view.currentLevel = currentLevel
    }
    
    @JvmStatic
    @BindingAdapter("SuperSeekBar_progress")
    fun setProgress(view: SuperSeekBar, progress: Int) {
        view.progress = progress
    }
    
    @JvmStatic
    @BindingAdapter("SuperSeekBar_progressStart")
    fun setProgressStart(view: SuperSeekBar, progressStart: Int) {
        view.progressStart = progressStart
    }
    
    @JvmStatic
    @BindingAdapter("SuperSeekBar_progressEnd")
    fun setProgressEnd(view: SuperSeekBar, progressEnd: Int) {
        view.progressEnd = progressEnd
    }
}
