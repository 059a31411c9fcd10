/*
 * Empty class whose only content is the BindingBuildInfo marker annotation.
 */
package com.galdatec.pet;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {
}
