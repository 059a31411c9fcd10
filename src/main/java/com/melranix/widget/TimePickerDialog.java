/*
 * Shows a bottom-sheet time picker built on hour, minute and AM/PM wheels, and reports the chosen
 * time as a 24-hour hour plus a minute. init builds the dialog once and wires the wheels, whose
 * listeners store the selected position (and the AM/PM label) in fields. populateItems rebuilds
 * the label lists from the disabled hours, disabled minutes and AM/PM state, and updateWheels
 * pushes those lists to the pickers. getSelectedHour and getSelectedMinute read the label at the
 * stored position, so the stored positions must refer to the current lists. The system 24-hour
 * setting is read on each call, not cached, and it decides both the label format and the
 * conversion.
 */
package com.melranix.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import ke.ConnectionSelector;

/**
 * Bottom-sheet dialog with hour, minute and AM/PM wheels. Each wheel index is stored by its
 * selection listener, and in 12-hour mode the selected hour label is turned into a 24-hour value
 * when confirmed.
 */
public class TimePickerDialog {
    public static final int MIN_VALUE = 1;
    public static final int PADDING_DP = 60;
    public static final int ZERO_PAD_LIMIT = 10;
    /**
     * Wheel position of label "12" when all twelve hour labels are present, since the 12-hour list
     * runs "1".."12".
     */
    public static final int MAX_12H_INDEX = 11;
    public static final int HOURS_12 = 12;
    /**
     * Used as PM_HOUR_START - 1, which is 12, in setTimeWithDelay to split the day into AM and PM.
     */
    public static final int PM_HOUR_START = 13;
    public static final int HOURS_24 = 24;
    /**
     * Default scroll delay for setTime, and the value the getters restore after their instant
     * fallback jump.
     */
    public static final int SCROLL_DELAY_MILLIS = 100;
    public static final int MINUTES_PER_HOUR = 60;

    public Context context;
    public OnTimeSelectedListener timeListener;
    public OnDismissListener dismissListener;
    public DialogPlus dialog;
    public AppCompatButton confirmButton;
    public TextView titleView;
    public TextView subTitleView;
    public WheelView<String> hourWheel;
    public WheelPicker2 hourPicker;
    public WheelView.OnWheelItemSelectedListener<String> hourListener;
    public List<String> hourItems;
    /**
     * A position in hourItems, not an hour value; once hours are filtered out, position 0 can hold
     * any label.
     */
    public int hourIndex = 0;
    public WheelPicker2 amPmPicker;
    public WheelView<String> amPmWheel;
    public WheelView.OnWheelItemSelectedListener<String> amPmListener;
    public List<String> amPmItems;
    /**
     * Holds 0 for AM and 1 for PM; only setDisabledHours adds to it, and populateItems leaves
     * those entries off the AM/PM wheel.
     */
    public List<Integer> disabledAmPm;
    public int amPmIndex = 0;
    public List<Integer> disabledMinutes;
    public WheelPicker2 minutePicker;
    public WheelView<String> minuteWheel;
    public WheelView.OnWheelItemSelectedListener<String> minuteListener;
    public List<String> minuteItems;
    public int minuteIndex = 0;
    public LinearLayout cancelView;
    /**
     * Last AM/PM label chosen; it stays null until the AM/PM wheel reports a selection or
     * setTimeWithDelay runs in 12-hour mode. getSelectedHour and populateItems treat null as AM,
     * but toTwentyFourHour treats it as PM.
     */
    public String amPm;
    public List<Integer> disabledHours;
    public boolean dismissOnConfirm = true;

    public TimePickerDialog(Context context) {
        this.context = context;
        init();
    }

    public final void init() {
        // All views below are looked up inside this dialog's content, so they exist only after
        // this call; every setter depends on init having run in the constructor.
        dialog = DialogPlus.newDialog(context).setContentHolder(
                new ViewHolder(R.layout.widget_view_time_picker_new_dialog))
                .z(true)
                .setContentBackgroundResource(R.drawable.widget_shape_bottom_dialog_bg).setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialogPlus) {
                        // Cancelling is routed through dismiss, so the same dismiss path runs as
                        // for the other close actions.
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new com.orhanobut.dialogplus.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Resets the window tint to fully transparent, undoing the tint that show
                        // applies when darkColor is true; the cast requires context to be an
                        // Activity.
                        ConnectionSelector.setWindowColor(((Activity) context).getWindow(),
                                Color.parseColor("#00000000"));
                        if (null != dismissListener) {
                            dismissListener.onDismiss();
                        }

                    }
                }).create();
        confirmButton = (AppCompatButton) this.dialog.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != timeListener) {
                    // The hour and minute passed on are read from the selected labels, so they
                    // match what is shown even when disabled values are filtered out.
                    timeListener.onTimeSelected(getSelectedHour(), getSelectedMinute());
                }
                // When false, the dialog stays open, so confirm can report several times in a row.
                if (dismissOnConfirm) {
                    dialog.dismiss();
                }
                // The click is tracked after the listener and dismiss have run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleView = (TextView) this.dialog.findViewById(R.id.tv_title);
        subTitleView = (TextView) this.dialog.findViewById(R.id.tv_sub_title);
        hourWheel = (WheelView) this.dialog.findViewById(R.id.picker_hour);
        minuteWheel = (WheelView) this.dialog.findViewById(R.id.picker_minute);
        amPmWheel = (WheelView) this.dialog.findViewById(R.id.picker_am_pm);
        cancelView = (LinearLayout) this.dialog.findViewById(R.id.ll_cancel_view);
        // One style object is shared by all three pickers, so a change to it affects every wheel.
        WheelView.WheelViewStyle style = WheelStyles.createLightStyle(context);
        // Replaces the light style's grey background so the dialog's own background shows through.
        style.backgroundColor = ContextCompat.getColor(context, R.color.widget_transparent);
        style.l = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        hourPicker = new WheelPicker2.Builder(context, hourWheel).setStyle(style).build();
        minutePicker = new WheelPicker2.Builder(context, minuteWheel).setStyle(style).build();
        amPmPicker = new WheelPicker2.Builder(context, amPmWheel).setStyle(style).build();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        hourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                // getSelectedHour later reads this stored position; the label o is only announced
                // and forwarded.
                hourIndex = position;
                hourWheel.announceForAccessibility("Current selected hour is " + o);
                if (null != hourListener) {
                    hourListener.onItemSelected(position, o);
                }
            }
        });
        minuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                // getSelectedMinute reads this position against minuteItems.
                minuteIndex = position;
                minuteWheel.announceForAccessibility("Current selected minute is " + o);
                if (null != minuteListener) {
                    minuteListener.onItemSelected(position, o);
                }
            }
        });
        amPmWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                amPmIndex = position;
                amPm = o;
                amPmWheel.announceForAccessibility("Current selected time system is " + o);
                // The lists are rebuilt before the outside listener runs, because in 12-hour mode
                // which hour labels are filtered depends on whether AM or PM is chosen.
                updateWheels();
                if (null != amPmListener) {
                    amPmListener.onItemSelected(position, o);
                }
            }
        });
        // Only visibility and padding follow this flag; the label format and the conversion still
        // read the system setting directly.
        setTwentyFourHour(DateFormat.is24HourFormat(context));
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Any list left empty by filtering is not pushed, so that wheel keeps showing its earlier
     * items.
     */
    public void updateWheels() {
        populateItems();
        if (hourItems.size() > 0) {
            hourPicker.setItems(hourItems);
        }
        if (minuteItems.size() > 0) {
            minutePicker.setItems(minuteItems);
        }
        // The AM/PM wheel is filled only in 12-hour mode.
        if (!DateFormat.is24HourFormat(context) && amPmItems.size() > 0) {
            amPmPicker.setItems(amPmItems);
        }
    }

    public void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    /**
     * Hours are matched as 24-hour values. AM (index 0) is marked disabled when all of 0..11 are
     * in the list, and PM (index 1) when all of 12..23 are. Entries are only ever added, so a side
     * stays disabled after a later call with fewer hours, and repeated calls can add duplicates.
     */
    public void setDisabledHours(List<Integer> hours) {
        // The list is kept by reference and read again on every populateItems.
        this.disabledHours = hours;
        if (disabledAmPm == null) {
            disabledAmPm = new ArrayList<>();
        }
        boolean isAllDisabledPM = true;
        for (int i = HOURS_12; i < HOURS_24; i++) {
            if (!hours.contains(i)) {
                isAllDisabledPM = false;
                break;
            }
        }
        if (isAllDisabledPM) {
            disabledAmPm.add(1);
        }
        boolean isAllDisabledAM = true;
        for (int i = 0; i < HOURS_12; i++) {
            if (!hours.contains(i)) {
                isAllDisabledAM = false;
                break;
            }
        }
        if (isAllDisabledAM) {
            disabledAmPm.add(0);
        }
        updateWheels();
    }

    public void setDisabledMinutes(List<Integer> minutes) {
        // Listed minutes are dropped from the wheel; the rebuild happens right away.
        this.disabledMinutes = minutes;
        updateWheels();
    }

    public void setAmPmListener(WheelView.OnWheelItemSelectedListener<String> amPmListener) {
        this.amPmListener = amPmListener;
    }

    public void setHourListener(WheelView.OnWheelItemSelectedListener<String> hourListener) {
        this.hourListener = hourListener;
    }

    public void setMinuteListener(WheelView.OnWheelItemSelectedListener<String> minuteListener) {
        this.minuteListener = minuteListener;
    }

    public void setTimeListener(OnTimeSelectedListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setHour(int hour) {
        // The value is passed to the wheel as a position, so it equals the hour only while no
        // hours are filtered, and only in 24-hour mode; hourIndex is not updated here.
        hourWheel.setSelection(hour);
        hourWheel.setContentDescription("Select hour");
    }

    public void setMinute(int minute) {
        // Passed as a wheel position, as in setHour; minuteIndex is not updated here.
        minuteWheel.setSelection(minute);
        minuteWheel.setContentDescription("Select minute");
    }

    public void setTime(int hour, int minute) {
        // Uses the default scroll delay of SCROLL_DELAY_MILLIS.
        setTimeWithDelay(hour, minute, SCROLL_DELAY_MILLIS);
    }

    public void setTimeWithDelay(int hour, int minute, int scrollMillis) {
        // The delay is set on all three wheels before any of the selections below.
        hourWheel.setScrollDelayMillis(scrollMillis);
        minuteWheel.setScrollDelayMillis(scrollMillis);
        amPmWheel.setScrollDelayMillis(scrollMillis);
        new StringBuilder().append("hour ====>:").append(hour);
        // The minute is used directly as a position, which lines up with its label only while no
        // minutes are disabled.
        this.minuteIndex = minute;
        if (null != hourWheel) {
            if (!DateFormat.is24HourFormat(context)) {
                // Turns the 24-hour input into a label position: 0 becomes "12" AM at position 11,
                // 12 stays "12" PM at position 11, 15 becomes "3" PM at position 2, and 1 to 11
                // stay AM; any value outside 0..23 falls to AM at position hour-1.
                if (hour == 0) {
                    amPmIndex = 0;
                    hour = PM_HOUR_START - 1;
                } else if (hour == PM_HOUR_START - 1) {
                    amPmIndex = 1;
                } else if (hour > PM_HOUR_START - 1 && hour < HOURS_24) {
                    amPmIndex = 1;
                    hour = hour - (PM_HOUR_START - 1);
                } else {
                    amPmIndex = 0;
                }
                // Label n sits at position n-1 because the 12-hour list starts at "1".
                hourIndex = hour - 1;
            } else {
                // In 24-hour mode "00" is at position 0, so the hour and the position are the
                // same.
                hourIndex = hour;
            }
            hourWheel.setSelection(hourIndex);
        }
        if (null != minuteWheel) {
            minuteWheel.setSelection(minuteIndex);
        }
        // amPm is set here as well, because getSelectedHour and populateItems read this field, not
        // the wheel.
        if (!DateFormat.is24HourFormat(context)) {
            if (null != amPmWheel) {
                amPmWheel.setSelection(amPmIndex);
                if (amPmIndex == 0) {
                    amPm = "AM";
                } else {
                    amPm = "PM";
                }
            }
        }
        hourWheel.setContentDescription("Select hour");
        minuteWheel.setContentDescription("Select minute");
        amPmWheel.setContentDescription("Select system time");
    }

    public void setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        // A null subtitle hides the view, but an empty one stays visible.
        if (subTitle != null) {
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * In both modes the hour wheel gets 60 dp of left padding; the matching right padding goes on
     * the minute wheel when the AM/PM wheel is hidden, and on the AM/PM wheel otherwise.
     */
    public void setTwentyFourHour(boolean flag) {
        if (flag) {
            amPmWheel.setVisibility(View.GONE);
            hourWheel.setPadding(SizeUtils.dp2px(PADDING_DP), 0, 0, 0);
            minuteWheel.setPadding(0, 0, SizeUtils.dp2px(PADDING_DP), 0);
        } else {
            amPmWheel.setVisibility(View.VISIBLE);
            hourWheel.setPadding(SizeUtils.dp2px(PADDING_DP), 0, 0, 0);
            minuteWheel.setPadding(0, 0, 0, 0);
            amPmWheel.setPadding(0, 0, SizeUtils.dp2px(PADDING_DP), 0);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void showWithTitle(String title) {
        show(title, null, false);
    }

    public void show(String title, CharSequence subTitle, boolean darkColor) {
        // The tint is undone by the dismiss listener in init.
        if (darkColor) {
            ConnectionSelector.setWindowColor(((Activity) context).getWindow(),
                    Color.parseColor("#60000000"));
        }
        titleView.setText(title);
        // Same rule as setSubTitle: only null hides the subtitle.
        if (subTitle != null) {
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        subTitleView.setText(subTitle);
        // The lists are rebuilt just before showing, so disabled values and the current AM/PM
        // choice take effect.
        updateWheels();
        dialog.show();
        if (null != cancelView) {
            // Sends a focus event for the cancel view once the dialog is shown.
            cancelView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public void showWithTitle(String title, boolean darkColor) {
        show(title, null, darkColor);
    }

    /**
     * Converts a 12-hour wheel index to a 24-hour value; in 24-hour mode the index is returned as is.
     */
    public final int toTwentyFourHour(int hour) {
        // With all twelve labels present, position 2 (label "3") gives 3 in AM and 15 in PM, and
        // position 11 (label "12") gives 0 in AM and 12 in PM. Any amPm other than "AM", null
        // included, takes the PM branch.
        if (!DateFormat.is24HourFormat(context)) {
            if ("AM".equals(amPm)) {
                if (hour == MAX_12H_INDEX) {
                    hour = 0;
                } else {
                    ++hour;
                }
            } else {
                if (hour == MAX_12H_INDEX) {
                    hour = HOURS_12;
                } else {
                    hour += 13;
                }
            }
        }
        return hour;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The lists are cleared and refilled in place, not replaced. WheelPicker2.items holds the same
     * list object after setItems, so it changes with them.
     */
    public void populateItems() {
        if (hourItems == null) {
            hourItems = new ArrayList<>();
        }
        if (minuteItems == null) {
            minuteItems = new ArrayList<>();
        }
        if (amPmItems == null) {
            amPmItems = new ArrayList<>();
        }
        if (disabledAmPm == null) {
            disabledAmPm = new ArrayList<>();
        }
        hourItems.clear();
        minuteItems.clear();
        amPmItems.clear();
        if (DateFormat.is24HourFormat(context)) {
            for (int i = 0; i < HOURS_24; ++i) {
                // 24-hour labels are zero-padded: 7 gives "07", and 15 gives "15".
                String minute = i < ZERO_PAD_LIMIT ? "0" + i : "" + i;
                boolean disabled = disabledHours != null ? disabledHours.contains(i) : false;
                if (!disabled) {
                    hourItems.add(minute);
                }
            }
        } else {
            // 12-hour labels run "1".."12" without padding; for example, with 13 disabled and PM
            // chosen, "1" is dropped, and with 0 disabled in AM, "12" is dropped.
            for (int i = 1; i < PM_HOUR_START; ++i) {
                String minute = "" + i;
                boolean disabled = false;
                if (disabledHours != null) {
                    if ("PM".equals(amPm)) {
                        // In PM, label i is checked as i+12, except "12" PM, which is noon (12),
                        // as in getSelectedHour.
                        disabled = disabledHours.contains(i == HOURS_12 ? HOURS_12 : i + HOURS_12);
                    } else {
                        // In AM, "12" is midnight (0).
                        disabled = disabledHours.contains(i == HOURS_12 ? 0 : i);
                    }
                }
                if (!disabled) {
                    hourItems.add(minute);
                }
            }
        }
        // Minute labels run "00".."59"; each disabled value removes its label, so later positions
        // shift down.
        for (int i = 0; i < MINUTES_PER_HOUR; ++i) {
            String minute = i < ZERO_PAD_LIMIT ? "0" + i : "" + i;
            boolean disabled = disabledMinutes != null ? disabledMinutes.contains(i) : false;
            if (!disabled) {
                minuteItems.add(minute);
            }
        }
        // If both halves are disabled, amPmItems stays empty, and updateWheels then leaves the
        // AM/PM wheel as it was.
        if (!DateFormat.is24HourFormat(context)) {
            if (!disabledAmPm.contains(0)) {
                amPmItems.add("AM");
            }
            if (!disabledAmPm.contains(1)) {
                amPmItems.add("PM");
            }
        }
    }

    /**
     * Returns the live list, which the next populateItems clears and refills.
     */
    public List<String> getHourItems() {
        return hourItems;
    }

    public List<String> getMinuteItems() {
        return minuteItems;
    }

    public String getAmPm() {
        return amPm;
    }

    public int getSelectedHour() {
        int hour;
        try {
            // The label at the stored position is parsed, so the result follows the filtered list
            // rather than the raw position.
            hour = Integer.parseInt(hourItems.get(hourIndex));
        } catch (Exception exp) {
            // If reading fails, for example when hourIndex is past the end after a rebuild
            // shortened the list, the wheel jumps without animation to the last label and that
            // label is used; the delay is then set back to the default.
            hourWheel.setScrollDelayMillis(0);
            hourWheel.setSelection(hourItems.size() - 1);
            hour = Integer.parseInt(hourItems.get(hourItems.size() - 1));
            hourWheel.setScrollDelayMillis(SCROLL_DELAY_MILLIS);
        }
        // For example, label "3" in PM gives 15, "12" in PM gives 12, and "12" in AM gives 0.
        if (!DateFormat.is24HourFormat(context)) {
            if ("PM".equals(amPm)) {
                // PM adds 12 to the label, except "12" PM, which gives 12 as in toTwentyFourHour.
                if (hour != HOURS_12) {
                    hour = hour + HOURS_12;
                }
            } else if (hour == HOURS_12) {
                hour = 0;
            }
        }
        return hour;
    }

    public int getSelectedMinute() {
        int minute;
        try {
            minute = Integer.parseInt(minuteItems.get(minuteIndex));
        } catch (Exception exp) {
            // Same fallback as for hours: an out-of-range minuteIndex snaps to the last remaining
            // minute label.
            minuteWheel.setScrollDelayMillis(0);
            minuteWheel.setSelection(minuteItems.size() - 1);
            minute = Integer.parseInt(minuteItems.get(minuteItems.size() - 1));
            minuteWheel.setScrollDelayMillis(SCROLL_DELAY_MILLIS);
        }
        return minute;
    }

    /**
     * Called on confirm with an hour in 0..23 and a minute in 0..59, both taken from the selected
     * labels.
     */
    public interface OnTimeSelectedListener {

        void onTimeSelected(int hour, int minute);
    }

    /**
     * Called from the dialog's dismiss callback, after the window tint is reset.
     */
    public interface OnDismissListener {

        void onDismiss();
    }

}
