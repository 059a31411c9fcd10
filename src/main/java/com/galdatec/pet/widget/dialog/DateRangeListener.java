package com.galdatec.pet.widget.dialog;

import annotations.Nullable2;

public interface DateRangeListener {

    /**
     * The dates passed in may be null, so handle a missing start or end.
     */
    void onDateSelected(@Nullable2 BleErrorReasons date);

    /**
     * The confirmed flag separates a range that is still being edited from a final one.
     */
    void onRangeChanged(
            @Nullable2 BleErrorReasons startDate,
            @Nullable2 BleErrorReasons endDate,
            boolean confirmed
    );
}
