/*
 * Callbacks for picking one date or a start and end date; any date may be null.
 */
package com.galdatec.pet.widget.dialog;

import androidx.annotation.Nullable;

public interface DateRangeListener {

    void onDateSelected(@Nullable DayTimeEntity date);

    void onRangeChanged(
            @Nullable DayTimeEntity startDate,
            @Nullable DayTimeEntity endDate,
            boolean confirmed
    );
}
