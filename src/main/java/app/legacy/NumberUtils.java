/*
 * Static helpers for parsing numeric strings, for converting and formatting weights between
 * kilograms, pounds and stone, and for formatting heights. Conversions go through BigDecimal, with
 * nonNullOrZero treating null inputs as zero and divideScaled fixing the division scale. The
 * stone-and-pound formatters split a stone value's decimal text at its point, turn the fraction
 * back into pounds and join the parts with a colon, a form that appendStonePounds and
 * parseStonePounds consume. The DecimalFormat fields are shared, mutable and follow the default
 * locale, which is why commas are replaced by dots in several results.
 */
package app.legacy;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * @deprecated use NumberUtils of the common util package instead
 */
@Deprecated(since = "use com.melranix.common.util.NumberUtils instead")
public final class NumberUtils {
	/**
	 * These follow the default locale's separators and use DecimalFormat's default HALF_EVEN
	 * rounding until changed; formatSecondsTenths switches secondsFormat to HALF_UP.
	 */
	public static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
	public static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
	public static DecimalFormat wholeNumberFormat = new DecimalFormat("0");
	public static DecimalFormat secondsFormat = new DecimalFormat("00.0");

	/**
	 * Null or empty text yields zero, but any other unparsable text still throws
	 * NumberFormatException; the int, long and double variants below behave the same way.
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

	public static double parseDoubleOrZero(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0d;
		}
		return Double.parseDouble(value);
	}

	/**
	 * Validate the string is a number in the inside that can be parsed.
	 * @param value Number as String format
	 * @return True: is decimal string. False: Can't parse the string.
	 */
	public static boolean isDecimalString(String value) {
		// Checking BigDecimal's toString against this pattern rejects exponent forms: "1e3" parses
		// but prints as "1E+3", and "0.0000001" prints as "1E-7", so both give false, while "+5"
		// prints as "5" and passes.
		String regex = "-?[0-9]+(\\.[0-9]+)?";
		Pattern pattern = Pattern.compile(regex);
		String str = null;
		// Null or malformed input makes the constructor throw, and that is reported as false.
		try {
			BigDecimal bigDecimal = new BigDecimal(value);
			str = bigDecimal.toString();
		} catch (Exception e) {
			return false;
		}
		return pattern.matcher(str).matches();
	}

	public static boolean isZero(BigDecimal decimal) {
		// compareTo ignores scale, so 0.00 counts as zero where equals would not; null also counts
		// as zero.
		return nonNullOrZero(decimal).compareTo(BigDecimal.ZERO) == 0;
	}

	@NonNull
	public static BigDecimal kilogramsToPounds(double kgs) {
		// String.valueOf hands BigDecimal the product's shortest decimal text rather than its full
		// binary expansion.
		return new BigDecimal(String.valueOf(kgs * 2.2046));
	}

	@NonNull
	public static BigDecimal kilogramsToPoundsDecimal(BigDecimal kgs) {
		// This divides rather than multiplies, rounding HALF_UP to 10 places, so 1 becomes about
		// 2.20507.
		return divideScaled(nonNullOrZero(kgs), new BigDecimal("0.4535"), 10, BigDecimal.ROUND_HALF_UP);
	}

	@NonNull
	public static BigDecimal kilogramsToPoundsPrecise(double kgs) {
		return new BigDecimal(String.valueOf(kgs * 2.2046226));
	}

	public static BigDecimal kilogramsToStone(double kg) {
		// Double.toString is used for the same shortest-decimal reason that roundDouble gives.
		return kilogramsToStoneDecimal(new BigDecimal(Double.toString(kg)));
	}

	@NonNull
	public static BigDecimal kilogramsToStoneDecimal(BigDecimal kg) {
		// No rounding is applied here, so the result's scale is the input's scale plus 4.
		return multiply3(nonNullOrZero(kg), new BigDecimal("0.1574"));
	}

	public static double roundDouble(double value, int scale) {
		// Double.toString gives the shortest decimal form, so 2.675 rounds up to 2.68 rather than
		// down as its binary expansion would.
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static String formatKilogramsAsStonePounds(double kg) {
		return formatKilogramsAsStonePoundsDecimal(new BigDecimal(Double.toString(kg)));
	}

	public static String appendStonePounds(StringBuilder result, double kilogram) {
		// The formatter yields "stones:pounds", for example "1:6.0", which becomes "1 st 6 lb";
		// the int cast truncates, so 6.9 pounds prints as 6.
		String[] resultFromKilogram = splitByDelimiter(formatKilogramsAsStonePounds(kilogram), ":");
		if (resultFromKilogram.length == 2) {
			result.append(resultFromKilogram[0]);
			result.append(" ");
			result.append("st");
			result.append(" ");
			result.append((int) Float.parseFloat(resultFromKilogram[1]));
			result.append(" ");
			result.append("lb");
			return result.toString();
		}
		// This is reached when the text does not split into exactly two parts, and the caller's
		// builder is left unchanged.
		return null;
	}

	public static String formatKilogramsAsStonePoundsDecimal(BigDecimal kg) {
		// The input is divided by 0.4535 before being split into stone and pounds.
		return formatStonePounds(kilogramsToPoundsDecimal(kg));
	}

	public static String formatKilogramsAsTime(double kg) {
		return formatTimeTenths(kilogramsToPounds(kg));
	}

	public static String formatPoundsAsTimeWhole(double pound) {
		return formatTimeWhole(kilogramsToPounds(pound));
	}

	@NonNull
	public static BigDecimal poundsFromKilograms(double kgs) {
		return poundsFromKilogramsDecimal(new BigDecimal(Double.toString(kgs)));
	}

	@NonNull
	public static BigDecimal poundsFromKilogramsDecimal(BigDecimal kgs) {
		return divideScaled(nonNullOrZero(kgs), new BigDecimal("2.2046"), 10, BigDecimal.ROUND_HALF_UP);
	}

	@NonNull
	public static BigDecimal poundsToKilogramsDecimal(BigDecimal pounds) {
		return multiply3(nonNullOrZero(pounds), new BigDecimal("0.4535"));
	}

	public static BigDecimal poundsToStoneValue(double pound) {
		return poundsToStone(new BigDecimal(Double.toString(pound)));
	}

	public static BigDecimal poundsToStone(BigDecimal pound) {
		return divideScaled(nonNullOrZero(pound), new BigDecimal("14.0"), 10, BigDecimal.ROUND_HALF_UP);
	}

	public static String formatPoundsAsStonePounds(double pound) {
		return formatStonePounds(new BigDecimal(Double.toString(pound)));
	}

	public static String formatStonePounds(BigDecimal pounds) {
		// A zero of any scale returns "0:0", without the one-decimal pound part that other values
		// get.
		if (isZero(pounds)) {
			return "0:0";
		}
		// Worked example: 20 gives 1.4285714286 stone, which splits into "1" and "4285714286";
		// 0.4285714286 × 14.0 is 6.0000000004, so the result is "1:6.0".
		String[] pfk = splitByDelimiter(poundsToStone(pounds).toString(), ".");
		String stones = pfk[0];
		BigDecimal pound = BigDecimal.ZERO;
		if (pfk.length == 2) {
			String stone = pfk[1];
			pound = poundsFromStone(new BigDecimal("0." + stone));
		}
		// DecimalFormat writes the default locale's decimal separator, so commas are replaced to
		// keep a dot.
		return (stones + ":" + formatOneDecimalDecimal(pound)).replaceAll(",", ".");
	}

	public static String formatTimeTenths(BigDecimal pounds) {
		// Rounding to one place first means values below 0.05 reach the zero branch.
		pounds = pounds.setScale(1, RoundingMode.HALF_UP);
		if (isZero(pounds)) {
			return "0:00.0";
		}
		String[] pfk = splitByDelimiter(poundsToStone(pounds)
				.toString(), ".");
		String stones = pfk[0];
		BigDecimal pound = BigDecimal.ZERO;
		if (pfk.length == 2) {
			String stone = pfk[1];
			pound = poundsFromStone(new BigDecimal("0." + stone));
		}
		// secondsFormat pads to two integer digits, so 6.0000000004 prints as "06.0".
		return (stones + ":" + formatSecondsTenths(pound)).replaceAll(",", ".");
	}

	public static String formatTimeWhole(BigDecimal kg) {
		if (isZero(kg)) {
			return "0:00.0";
		}
		String[] pfk = splitByDelimiter(poundsToStone(kg)
				.toString(), ".");
		String stones = pfk[0];
		BigDecimal pound = BigDecimal.ZERO;
		if (pfk.length == 2) {
			String stone = pfk[1];
			// The fraction is rounded to a whole number before formatting, so the tenths digit
			// printed in this branch is always 0.
			pound = poundsFromStone(new BigDecimal("0." + stone))
					.setScale(0, RoundingMode.HALF_UP);
		}
		return (stones + ":" + formatSecondsTenths(pound)).replaceAll(",", ".");
	}

	public static Number parseLocaleNumber(String value) {
		// Only strings passing isDecimalString reach the parser, and the fixed US locale keeps the
		// dot as decimal separator whatever the device setting. NumberFormat returns a Long for
		// whole values and a Double otherwise, and rejected input gives null.
		if (isDecimalString(value)) {
			try {
				return NumberFormat.getInstance(new Locale("en", "US")).parse(value);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@NonNull
	public static BigDecimal add3(BigDecimal it, BigDecimal v) {
		return nonNullOrZero(it).add(nonNullOrZero(v));
	}

	public static String[] splitByDelimiter(String str, String delimiter) {
		int i;
		// The array is sized for the most delimiters the text could hold plus two boundary slots.
		// An empty delimiter divides by zero here and throws ArithmeticException.
		int[] index = new int[str.length() / delimiter.length() + 2];
		// This negative start makes the first part begin at 0 once the delimiter length is added
		// back.
		index[0] = -delimiter.length();
		int j = 0;
		// Worked example: for "12.345" and "." the match at 2 gives positions {-1, 2, 6}, i ends
		// at 2 and the result is ["12", "345"]. Unlike String.split, trailing empty parts are
		// kept, so "a." gives ["a", ""] and "" gives [""].
		for (i = 1; (j = str.indexOf(delimiter, j)) != -1; j += delimiter.length(),i++) {
			index[i] = j;
		}
		index[i] = str.length();
		String[] result = new String[i];
		for (j=0; j<i; j++) {
			result[j] = str.substring(index[j]+delimiter.length(), index[j+1]);
		}
		return result;
	}

	@NonNull
	public static BigDecimal divideDefault(BigDecimal it, BigDecimal value) {
		// Scale 5 here, against the scale 10 used by the conversion helpers.
		return divideScaled(it, value, 5, BigDecimal.ROUND_HALF_UP);
	}

	@NonNull
	public static BigDecimal parseStonePounds(String stonePound) {
		String[] ssp = splitByDelimiter(stonePound, ":");
		// Input of any other shape leaves this at ONE, so the method returns 1/2.2046, about
		// 0.4536, rather than zero.
		BigDecimal it = BigDecimal.ONE;
		if (ssp.length == 2) {
			String stone = ssp[0];
			String pound = ssp[1];
			// Example: "2:3" gives 2 × 14.0 + 3 = 31.0, which is then divided by 2.2046 at scale
			// 10; non-numeric parts throw NumberFormatException.
			it = poundsFromStone(new BigDecimal(stone)).add(new BigDecimal(pound));
		}
		return poundsFromKilogramsDecimal(it);
	}

	@NonNull
	public static BigDecimal divideScaled(BigDecimal it, BigDecimal pounds, int scale, int roundingMode) {
		// Null operands become zero, so a null or zero divisor makes divide throw
		// ArithmeticException.
		return nonNullOrZero(it).divide(nonNullOrZero(pounds), scale, roundingMode);
	}

	@NonNull
	public static BigDecimal stoneFromKilogramsDouble(double pounds) {
		return stoneFromKilogramsDecimal(new BigDecimal(Double.toString(pounds)));
	}

	@NonNull
	public static BigDecimal multiply3(BigDecimal it, BigDecimal value) {
		// The product keeps the summed scales of its operands, so 31.0 × 0.4535 gives 14.05850
		// with scale 5.
		return nonNullOrZero(it).multiply(nonNullOrZero(value));
	}

	@NonNull
	public static BigDecimal stoneFromKilogramsDecimal(BigDecimal pounds) {
		return divideScaled(nonNullOrZero(pounds), new BigDecimal("0.15747"), 10, BigDecimal.ROUND_HALF_UP);
	}

	@NonNull
	public static BigDecimal subtract3(BigDecimal it, BigDecimal value) {
		return nonNullOrZero(it).subtract(nonNullOrZero(value));
	}

	@NonNull
	public static BigDecimal poundsFromStoneDouble(double stone) {
		return poundsFromStone(new BigDecimal(Double.toString(stone)));
	}

    public static String formatHeightFeetInches(int centimeter) {
    	// Zero returns "0" with no foot or inch marks.
    	if(centimeter == 0) return String.valueOf(centimeter);
        // 254 units per inch
        double inch = centimeter/254.0;
        int feet = (int)(inch/12);
        // Example: 18288 is 72 inches, giving 6 feet and 0 inches left, so "6'0''"; the floor
        // drops any partial inch.
        int remainInch = (int) Math.floor(inch - feet*12);
        return String.valueOf(feet) + "'" + remainInch + "''";
    }

	@NonNull
	public static BigDecimal poundsFromStone(BigDecimal stone) {
		return multiply3(nonNullOrZero(stone), new BigDecimal("14.0"));
	}

	public static String padTwoDigits(int number) {
		return number < 10 ? "0" + number : String.valueOf(number);
	}

	public static double toDoubleWhole(BigDecimal decimal) {
		// Unlike formatWholeDecimal, this does not map null to zero before formatting.
		return Double.parseDouble(wholeNumberFormat.format(decimal));
	}

	public static String formatWhole(double decimal) {
		return wholeNumberFormat.format(decimal);
	}

	public static String formatWholeFloat(float decimal) {
		return wholeNumberFormat.format(decimal);
	}

	public static String formatWholeDecimal(BigDecimal decimal) {
		return wholeNumberFormat.format(nonNullOrZero(decimal));
	}

	public static double toDoubleOneDecimal(BigDecimal decimal) {
		// The comma replacement lets Double.parseDouble read output from locales that use a comma
		// decimal separator.
		return Double.parseDouble(oneDecimalFormat.format(decimal).replace(',', '.'));
	}

	public static String formatOneDecimal(double decimal) {
		return oneDecimalFormat.format(decimal);
	}

	public static String formatOneDecimalDecimal(BigDecimal decimal) {
		return oneDecimalFormat.format(decimal);
	}

	public static double toDoubleTwoDecimal(BigDecimal decimal) {
		return Double.parseDouble(twoDecimalFormat.format(decimal).replace(',', '.'));
	}

	public static String formatTwoDecimal(double decimal) {
		return twoDecimalFormat.format(decimal);
	}

	public static String formatTwoDecimalFloat(float decimal) {
		return twoDecimalFormat.format(decimal);
	}

	public static String formatTwoDecimalDecimal(BigDecimal decimal) {
		return twoDecimalFormat.format(nonNullOrZero(decimal));
	}

	public static String formatSecondsTenths(BigDecimal decimal) {
		// The rounding mode is set on the shared formatter, so every later user of secondsFormat
		// also sees HALF_UP.
		secondsFormat.setRoundingMode(RoundingMode.HALF_UP);
		return secondsFormat.format(decimal);
	}

	public static int parseHeightFeetInches(String inputFeetInch) {
		if (TextUtils.isEmpty(inputFeetInch)) {
			return 0;
		}
		// Input such as "6'2''" splits into "6" and "2" because split drops trailing empty
		// strings, giving 6×12×254 + 2×254 = 18796 in the unit formatHeightFeetInches reads. Input
		// without an apostrophe yields one element and throws ArrayIndexOutOfBoundsException.
		String[] elements = inputFeetInch.split("'");
		return Integer.parseInt(elements[0])*12*254 + Integer.parseInt(elements[1])*254;
	}

	@NonNull
	public static BigDecimal nonNullOrZero(BigDecimal decimal) {
		// This is the null guard used by the arithmetic helpers, so they treat a missing value as
		// zero instead of throwing.
		return decimal == null ? BigDecimal.ZERO : decimal;
	}

	@NonNull
	public static BigDecimal parseDecimalOrZero(String value) {
		if (TextUtils.isEmpty(value)) {
			return BigDecimal.ZERO;
		}
		return new BigDecimal(value);
	}

	/**
	 * Returns the string representation of the {@code double} argument.
	 *
	 * @param value a {@code double}.
	 * @return a string representation of the {@code double} argument.
	 */
	public static String toStringDouble(double value) {
		return String.valueOf(value);
	}

	/**
	 * Returns the string representation of the {@code int} argument.
	 *
	 * @param value an {@code int}.
	 * @return a string representation of the {@code int} argument.
	 */
	public static String toStringInt(int value) {
		return String.valueOf(value);
	}

	/**
	 * Returns the string representation of the {@code long} argument.
	 *
	 * @param value a {@code long}.
	 * @return a string representation of the {@code long} argument.
	 */
	public static String toStringLong(long value) {
		return String.valueOf(value);
	}
}
