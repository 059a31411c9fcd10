/*
 * Holds the integer ids under which layout variables are set on a binding: a screen names one here
 * (BR.vm or BR.viewModel from getVariableId) and its binding sets the layout variable of that
 * name. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it, and a renumbered id only reaches those classes once they are compiled again. Ids must
 * stay unique, since no binding could tell apart two variables sharing a number.
 */
package com.galdatec.pet;

/**
 * The binding variable ids of every layout, one class for all modules. The ids that the app's
 * DataBinderMapperImpl names (and MainActivity's 42, mainViewModel) keep those values; the others
 * follow them.
 */
public class BR {
    /**
     * Zero is data binding's id for every property at once: a change notified with it refreshes
     * all expressions of a binding, so no variable may take it.
     */
    public static final int _all = 0;
    /**
     * The gaps between the numbers up to 72 hold no variable here; only uniqueness matters, not
     * density.
     */
    public static final int addTagViewModel = 4;
    public static final int alertViewModel = 5;
    public static final int attractionModeViewModel = 8;
    public static final int baseSettingViewModel = 9;
    public static final int commonViewModel = 11;
    public static final int communityViewModel = 12;
    public static final int configViewModel = 14;
    public static final int dateRangeView = 17;
    public static final int deviceMainViewModel = 20;
    public static final int deviceSettingViewModel = 21;
    public static final int deviceViewModel = 22;
    public static final int editTrendsViewModel = 25;
    public static final int feederSetupResultViewModel = 28;
    public static final int feederSetupViewModel = 29;
    public static final int feedingPlanViewModel = 31;
    public static final int fillFountainTankViewModel = 32;
    public static final int filterViewModel = 33;
    public static final int foodManagementViewModel = 34;
    public static final int homeViewModel = 39;
    public static final int logAssignViewModel = 40;
    public static final int mainViewModel = 42;
    public static final int notifyRecalibrationViewModel = 44;
    public static final int setupIntroduceViewModel = 55;
    public static final int tagViewModel = 57;
    public static final int unitsSettingViewModel = 59;
    /**
     * FeederSetupResultActivity binds its view model under this id (63).
     */
    public static final int viewModel = 63;
    public static final int voiceSettingsViewModel = 66;
    public static final int waterUsageViewModel = 67;
    public static final int zeroResultViewModel = 72;
    /**
     * From here the ids run on without gaps, starting one past the largest kept id (72); the next
     * new variable would take 105.
     */
    public static final int amountClick = 73;
    public static final int amountClickListener = 74;
    public static final int assignDeviceViewModel = 75;
    public static final int assignPetViewModel = 76;
    public static final int baseViewModel = 77;
    public static final int calendarDateRangeView = 78;
    public static final int clickHandler = 79;
    public static final int clickListener = 80;
    public static final int dateTabLayout = 81;
    public static final int deviceItem = 82;
    public static final int drinkViewModel = 83;
    public static final int emailClickListener = 84;
    public static final int fountainViewModel = 85;
    public static final int frequencyClick = 86;
    public static final int frequencyClickListener = 87;
    public static final int goalViewModel = 88;
    public static final int inboxMainViewModel = 89;
    public static final int noPlanItem = 90;
    public static final int reportViewModel = 91;
    public static final int routerClickListener = 92;
    public static final int searchQuestionViewModel = 93;
    public static final int speedClickListener = 94;
    public static final int submitClickListener = 95;
    public static final int systemPermissionsViewModel = 96;
    public static final int tabLayout = 97;
    public static final int uiViewModel = 98;
    public static final int vetExpand = 99;
    /**
     * AccountAndSecurityActivity binds its view model under this id (100).
     */
    public static final int vm = 100;
    public static final int weightRecordListViewModel = 101;
    public static final int weightViewModel = 102;
    public static final int zeroingFailedViewModel = 103;
    public static final int zeroingViewModel = 104;
}
