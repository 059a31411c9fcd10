/*
 * One schedule row for display: enabled is its only mutable field, and subTitle and content
 * default to null.
 */
package com.galdatec.pet.device.model

data class ScheduleUIItem(val id: Int,
                          val title: String,
                          val repeat: Int,
                          var enabled: Boolean,
                          val subTitle: String? = null,
                          val content: String? = null)
