/*
 * Marker interface adding no members to StepListener.
 */
package com.galdatec.firmware.process.step

import com.galdatec.firmware.process.base.StepListener

interface StepMarker : StepListener
