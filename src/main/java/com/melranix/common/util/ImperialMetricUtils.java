/*
 * Converts weights between kilograms, pounds and stones with BigDecimal arithmetic, mostly at
 * scale 10 rounding half up, and formats them as text; it also handles feet-and-inches lengths and
 * lenient number parsing. The stone formatters divide pounds by 14, split the quotient's text at
 * the point with splitByDelimiter and turn the fraction back into pounds, giving stones:pounds
 * text. nullToZero makes most BigDecimal helpers treat null as zero.
 */
package com.melranix.common.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ImperialMetricUtils {
    /**
     * Built for the default locale, so the separator may be a comma, which callers replace with a
     * point. These shared instances round HALF_EVEN unless changed, as formatPaddedDecimal does
     * for paddedFormat.
     */
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    public static DecimalFormat wholeFormat = new DecimalFormat("0");
    public static DecimalFormat paddedFormat = new DecimalFormat("00.0");

    /**
     * Null or empty gives 0; other non-numeric text throws NumberFormatException, as in the int,
     * long and double variants.
     */
    public static float parseFloatOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        return Float.parseFloat(value);
    }

    public static int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    public static long parseLongOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return Long.parseLong(value);
    }

    public static boolean isDecimalNumber(String candidate) {
        // Checks BigDecimal's printed form, not the input: "+5" passes, "1e3" prints as "1E+3" and
        // fails, and null or unparsable text lands in the catch.
        Pattern npfPattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        try {
            String number = new BigDecimal(candidate).toString();
            return npfPattern.matcher(number).matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isZeroDecimal(BigDecimal decimal) {
        // compareTo ignores scale, so 0.00 and null both count as zero.
        return nullToZero(decimal).compareTo(BigDecimal.ZERO) == 0;
    }

    @NonNull
    public static BigDecimal kilogramsToPoundsRaw(double kg) {
        // Multiplies in double and keeps the printed digits, so 1 kg gives 2.2046.
        return new BigDecimal(String.valueOf(kg * 2.2046));
    }

    @NonNull
    public static BigDecimal kilogramsToPounds(BigDecimal kg) {
        // Divides by 0.4535 at scale 10: 10 kg gives 22.0507166483.
        return divide(nullToZero(kg), new BigDecimal("0.4535"), 10, BigDecimal.ROUND_HALF_UP);
    }


    @NonNull
    public static BigDecimal kilogramsToPoundsPrecise(double kg) {
        // The factor evaluates to 2.2046226 in double arithmetic.
        return new BigDecimal(String.valueOf(kg *  (2204622600000L / 1000000000000.0)));
    }

    public static BigDecimal scaleDouble(double decimal){
        // Double.toString keeps the short form, e.g. 0.1, not the exact binary value new
        // BigDecimal(double) would give.
        return scaleDecimal(new BigDecimal(Double.toString(decimal)));
    }

    @NonNull
    public static BigDecimal scaleDecimal(BigDecimal decimal){
        // Unrounded; the result scale is the input scale plus 4.
        return multiply(nullToZero(decimal), new BigDecimal("0.1574"));
    }

    public static String kilogramsDoubleToStoneString(double kg){
        return kilogramsToStoneString(new BigDecimal(Double.toString(kg)));
    }

    /**
     * Appends to sb and returns the whole builder's text, including earlier content. 70 kg gives
     * "11:0.4", and the int cast cuts the pounds to 0, giving "11 st 0 lb". Without exactly one
     * colon it returns null and leaves sb untouched.
     */
    public static String kilogramsToStonePoundsString(StringBuilder sb, double kg){
        String stoneString = kilogramsDoubleToStoneString(kg);
        String[] split = splitByDelimiter(stoneString, ":");
        // Only a stones:pounds string is expanded
        if(split.length == 2){
            sb.append(split[0]);
            sb.append(" ");
            sb.append("st");
            sb.append(" ");
            int pounds_ig = (int)Float.parseFloat(split[1]);
            sb.append(pounds_ig);
            sb.append(" ");
            sb.append("lb");
            return sb.toString();
        }
        return null;
    }

    public static String kilogramsToStoneString(BigDecimal kg){
        BigDecimal pounds = ImperialMetricUtils.kilogramsToPounds(kg);
        return ImperialMetricUtils.stonePoundsString(pounds);
    }


    public static String kilogramsToStoneDecimalString(double kg){
        return stoneDecimalString(kilogramsToPoundsRaw(kg));
    }


    public static String kilogramsToStonePaddedString(double kg) {
        return stoneRoundedString(kilogramsToPoundsRaw(kg));
    }



    //-- Begin POUNDS TO KILOGRAMS

    @NonNull
    public static BigDecimal poundsToKilogramsRaw(double lbs) {
        return poundsToKilograms(new BigDecimal(Double.toString(lbs)));
    }

    @NonNull
    public static BigDecimal poundsToKilograms(BigDecimal lbs) {
        // Divides by 2.2046 at scale 10, so 2.2046 lb gives 1.0000000000.
        return divide(nullToZero(lbs), new BigDecimal("2.2046"), 10, BigDecimal.ROUND_HALF_UP);
    }


    @NonNull
    public static BigDecimal poundsToKilogramsExact(BigDecimal lbs) {
        // Unrounded: a BigDecimal 10 gives 4.5350.
        return multiply(nullToZero(lbs), new BigDecimal("0.4535"));
    }


    public static BigDecimal poundsToStone(double lbs){
        BigDecimal pounds = new BigDecimal(Double.toString(lbs));
        return poundsToStoneDecimal(pounds);
    }




    // Pounds to decimal stone
    public static BigDecimal poundsToStoneDecimal(BigDecimal lbs){
        // Scale 10 half up: 154.3550165380 lb gives 11.0253583241 stone.
        return divide(nullToZero(lbs), new BigDecimal("14.0"), 10, BigDecimal.ROUND_HALF_UP);
    }

    public static String poundsToStoneString(double lbs){
        BigDecimal stones = new BigDecimal(Double.toString(lbs));
        return stonePoundsString(stones);
    }

    // Formats pounds as stones:pounds
    public static String stonePoundsString(BigDecimal lbs){
        // Zero and null return "0:0" before any division.
        if(isZeroDecimal(lbs)){
            return "0:0";
        }
        String decimalStoneStr = poundsToStoneDecimal(lbs).toString();
        // "11.0253583241" splits into "11" and "0253583241". The fraction times 14 is
        // 0.35501653740 lb, printed as 0.4.
        String[] split = splitByDelimiter(decimalStoneStr, ".");
        String stones = split[0];
        BigDecimal pounds = BigDecimal.ZERO;
        if(split.length == 2){
            String stoneDecimal = split[1];
            pounds = stonesToPounds(new BigDecimal("0." + stoneDecimal));
        }
        return (stones + ":" + formatOneDecimalDecimal(pounds)).replaceAll(",", ".");
    }

    // Pounds to stone decimal
    public static String stoneDecimalString(BigDecimal lbs){
        // Rounds pounds to one decimal first. A null argument throws NullPointerException here,
        // before nullToZero is reached.
        lbs = lbs.setScale(1, RoundingMode.HALF_UP);
        if(isZeroDecimal(lbs)){
            return "0:00.0";
        }
        String decimalStoneStr = poundsToStoneDecimal(lbs).toString();
        String[] split = splitByDelimiter(decimalStoneStr, ".");
        String stones = split[0];
        BigDecimal pounds = BigDecimal.ZERO;
        if(split.length == 2){
            String stoneDecimal = split[1];
            pounds = stonesToPounds(new BigDecimal("0." + stoneDecimal));

        }
        // For 1 kg: 2.2046 rounds to 2.2, giving 0.1571428571 stone, whose fraction times 14 is
        // 2.1999999994, printed "0:02.2".
        return (stones + ":" + formatPaddedDecimal(pounds)).replaceAll(",", ".");
    }



    public static String stoneRoundedString(BigDecimal lbs){
        if(isZeroDecimal(lbs)){
            return "0:00.0";
        }
        String decimalStoneStr = poundsToStoneDecimal(lbs).toString();

        //Split pounds by decimal place
        String[] split = splitByDelimiter(decimalStoneStr, ".");
        String stones = split[0];
        BigDecimal pounds = BigDecimal.ZERO;
        if(split.length == 2){
            String stoneDecimal = split[1];
            pounds = stonesToPounds(new BigDecimal("0." + stoneDecimal));
            // Rounding to whole pounds keeps the tenths digit at 0: 2.2046 lb gives 2.2046000004,
            // then 2, printed "0:02.0".
            pounds = pounds.setScale(0, RoundingMode.HALF_UP);
        }
        return (stones + ":" + formatPaddedDecimal(pounds)).replaceAll(",", ".");
    }

    public static double roundToScale(double initial, int scale){
        // new BigDecimal(double) uses the exact binary value, so 2.675 at scale 2 gives 2.67.
        return new BigDecimal(initial).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Text failing isDecimalNumber, such as "1,000", gives null. Otherwise the US parser returns a
     * Long for "12" and a Double for "12.5".
     */
    public static Number parseLocalizedNumber(String numberString){
        Number n = null;
        if (ImperialMetricUtils.isDecimalNumber(numberString)) {
            Locale l = new Locale("en","US");
            NumberFormat nf = NumberFormat.getInstance(l);
            try {
                n = nf.parse(numberString);
                return n;
            } catch (ParseException e) {
                // On ParseException the trace is printed and null is returned.
                e.printStackTrace();
            }
        }
        return n;
    }

    @NonNull
    public static BigDecimal add(BigDecimal augend, BigDecimal addend) {
        return nullToZero(augend).add(nullToZero(addend));
    }

    /**
     * Splits input string by a literal delimiter, keeping empty parts.
     */
    public static String[] splitByDelimiter(String inputString, String matchStr) {
        int index, lastIndex;

        // Store the delimiter positions, with a virtual one before the start, and count them
        int[] intArray = new int[inputString.length() / matchStr.length() + 2];
        // The virtual position one delimiter length before index 0 makes the first part start at
        // 0. The array fits every possible match plus both ends. An empty delimiter throws
        // ArithmeticException in the size calculation above.
        lastIndex = 0 - matchStr.length();
        intArray[0] = lastIndex;
        int count = 0;
        while ((index = inputString.indexOf(matchStr, lastIndex + matchStr.length())) != -1) {
            count++;
            intArray[count] = index;
            lastIndex = index;
        }
        count += 1;
        intArray[count] = inputString.length();

        String[] splitStrings = new String[count];

        // Extract the strings between consecutive delimiters
        for (int j = 0; j < count; j++) {
            // For "a::" split at ":", positions -1, 1, 2 and 3 give "a", "" and "", so empty parts
            // are kept.
            splitStrings[j] = inputString.substring(intArray[j] + matchStr.length(), intArray[j + 1]);
        }
        return splitStrings;
    }


    @NonNull
    public static BigDecimal divideScale5(BigDecimal dividend, BigDecimal divisor) {
        // 1 / 3 gives 0.33333.
        return divide(dividend, divisor, 5, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Takes a st:lb measured input string and converts to kgs
     */
    @NonNull
    public static BigDecimal stonePoundsStringToKilograms(String stonePounds) {
        // For "10:7": 140 + 7 = 147 lb, about 66.6788 kg. A bare "10" is 140 lb. An empty part
        // such as "10:" throws NumberFormatException.
        String[] parts = splitByDelimiter(stonePounds, ":");
        String stones = parts[0];
        BigDecimal combinedPounds = stonesToPounds(new BigDecimal(stones));
        // Check if string is st:lb or if it's just stones
        if (parts.length == 2) {
            String pounds = parts[1];
            BigDecimal stoneAsLb = stonesToPounds(new BigDecimal(stones));
            combinedPounds = stoneAsLb.add(new BigDecimal(pounds));
        }
        return poundsToKilograms(combinedPounds);
    }

    @NonNull
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, int scale, int roundingMode) {
        // A null divisor becomes zero, which makes BigDecimal.divide throw ArithmeticException.
        return nullToZero(dividend).divide(nullToZero(divisor), scale, roundingMode);
    }

    @NonNull
    public static BigDecimal metricFromDouble(double dub) {
        return divideByLitreFactor(new BigDecimal(Double.toString(dub)));
    }

    @NonNull
    public static BigDecimal multiply(BigDecimal muliplicand, BigDecimal mulplier) {
        return nullToZero(muliplicand).multiply(nullToZero(mulplier));
    }

    @NonNull
    public static BigDecimal divideByLitreFactor(BigDecimal dividend) {
        // Divides by 0.15747 at scale 10, half up.
        return divide(nullToZero(dividend), new BigDecimal("0.15747"), 10, BigDecimal.ROUND_HALF_UP);
    }

    @NonNull
    public static BigDecimal subtract(BigDecimal augend, BigDecimal addend) {
        return nullToZero(augend).subtract(nullToZero(addend));
    }

    @NonNull
    public static BigDecimal stonesToPoundsDouble(double stones) {
        return stonesToPounds(new BigDecimal(Double.toString(stones)));
    }

    /**
     * Formats a length given in 1/254 inch units as feet'inches''
     */
    public static String inchesToFeetString(int length) {
        // Zero returns "0", with no foot or inch marks.
        if (length == 0) {
            return String.valueOf(length);
        }
        // There are 254 units per inch: 18288 gives 72 inches, printed "6'0''". The inch part is
        // floored.
        double inches = length / 254.0;
        int foot = (int) (inches / 12.0);
        int inch = (int) Math.floor(inches - ((foot * 12)));
        return String.valueOf(foot) + "'" + inch + "''";
    }

    @NonNull
    public static BigDecimal stonesToPounds(BigDecimal stones) {
        // Unrounded, so the scale grows by one: 0.0253583241 gives 0.35501653740.
        return multiply(nullToZero(stones), new BigDecimal("14.0"));
    }

    /**
     * Integer to string, with leading zero if it's < 10
     */
    public static String padTwoDigits(int number) {
        // 7 gives "07".
        return number < 10 ? "0" + number : String.valueOf(number);
    }


    // Scaling the number formatting types
    public static double toDoubleWhole(BigDecimal number) {
        // HALF_EVEN rounding: 2.5 gives 2.0 and 3.5 gives 4.0.
        String formatted = wholeFormat.format(number);
        return Double.parseDouble(formatted);
    }
    public static String formatWhole(double whole) {
        return wholeFormat.format(whole);
    }

    public static String formatWholeFloat(float whole) {
        return wholeFormat.format(whole);
    }

    public static String formatWholeDecimal(BigDecimal number) {
        return wholeFormat.format(nullToZero(number));
    }

    public static double toDoubleOneDecimal(BigDecimal number) {
        String formatted = oneDecimalFormat.format(number);
        // The comma replace lets parseDouble read "2,5" from decimal-comma locales as 2.5.
        return Double.parseDouble(formatted.replace(',', '.'));
    }
    public static String formatOneDecimal(double decimal) {
        return oneDecimalFormat.format(decimal);
    }

    public static String formatOneDecimalDecimal(BigDecimal decimal){
        return oneDecimalFormat.format(decimal);
    }

    public static double toDoubleTwoDecimal(BigDecimal number) {
        String formatted = twoDecimalFormat.format(number);
        return Double.parseDouble(formatted.replace(',', '.'));
    }
    public static String formatTwoDecimal(double decimal) {
        return twoDecimalFormat.format(decimal);
    }

    public static String formatTwoDecimalFloat(float decimal) {
        return twoDecimalFormat.format(decimal);
    }

    public static String formatTwoDecimalDecimal(BigDecimal number) {
        return twoDecimalFormat.format(nullToZero(number));
    }

    public static String formatPaddedDecimal(BigDecimal number) {
        // Sets HALF_UP on the shared instance on each call, so 2.25 prints as "02.3".
        paddedFormat.setRoundingMode(RoundingMode.HALF_UP);
        return paddedFormat.format(number);
    }

    public static int feetInchesStringToInches(String feetInches) {
        if (TextUtils.isEmpty(feetInches)) {
            return 0;
        }
        // String.split drops trailing empty strings, so "6'0''" gives ["6", "0"] and 18288 units.
        // Text without an apostrophe throws ArrayIndexOutOfBoundsException.
        String[] split = feetInches.split("'");
        return (Integer.parseInt(split[0]) * 12 * 254) + (Integer.parseInt(split[1]) * 254);
    }

    @NonNull
    public static BigDecimal parseDecimalOrZero(String num) {
        if (TextUtils.isEmpty(num)) {
            return BigDecimal.ZERO;
        }
        // Malformed non-empty text throws NumberFormatException.
        return new BigDecimal(num);
    }

    @NonNull
    public static BigDecimal nullToZero(BigDecimal decimal) {
        return decimal == null ? BigDecimal.ZERO : decimal;
    }

    public static String doubleToString(double d){
        return String.valueOf(d);
    }

    public static String intToString(int d){
        return String.valueOf(d);
    }

    public static String longToString(long l){
        return String.valueOf(l);
    }

    public static double parseDoubleOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return Double.parseDouble(value);
    }
}
