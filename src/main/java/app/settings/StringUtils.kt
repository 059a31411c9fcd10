package app.settings

import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.min

/** Pre-compiled pattern for matching non-digit characters. */
val NON_DIGIT_PATTERN: Regex by lazy { Regex("[^0-9]") }

/**
 * Computes the SHA-256 hash of a string.
 *
 * This is a one-way function. It is irreversible.
 */
fun String.sha256(): String {
    // Step 1: Get a SHA-256 message digest instance.
    val digest: MessageDigest = MessageDigest.getInstance("SHA-256")

    // Step 2: Convert the input string by executing a cryptographic algorithm.
    val hash = digest.digest(this.toByteArray())

    // Step 3: Convert the output to a string
    return toHexString(hash)
}

/**
 * Converts an byte array to a hexadecimal list string.
 *
 * @receiver the array to be converted
 * @return the hexadecimal string representation of the byte array
 */
@Throws(IOException::class)
fun ByteArray.toHexList(): String {
    return this.joinToString(",") {
        String.format("0x%02X", it)
    }
}


/**
 * Converts a hexadecimal string to an integer.
 * Removes any "0x" prefix if present.
 *
 * @return the integer value represented by the hexadecimal string
 */
fun String.parseHexInt(): Int {
    return this.replace("0x", "").toInt(16)
}

/**
 * private method, assist the sha256 method.
 */
private fun toHexString(bytes: ByteArray): String {
    val hexString = StringBuffer()
    for (i in bytes.indices) {
        // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff") rather than a
        // sign-extended value.
        var hex = Integer.toHexString(0xFF and bytes[i].toInt())
        // Pads single digits so that each byte is always two characters, for example 0x0A becomes
        // "0a".
        if (hex.length == 1) {
            hexString.append('0')
        }
        hexString.append(hex)
    }
    return hexString.toString()
}

// --- Regex-based implementation for Phone Validation ---

private val TW_PHONE_PATTERN = Pattern.compile("^9\\d{8}$")
/**
 * Hong Kong numbers are 8 digits and start with 4 to 9, for example "51234567".
 */
private val HK_PHONE_PATTERN = Pattern.compile("^([4-9])[0-9]{7}$")
private val MO_PHONE_PATTERN = Pattern.compile("^6\\d{7}$")
/**
 * Mainland numbers are 11 digits, start with 1 and have 3 to 9 as the second digit, for example
 * "13812345678".
 */
private val CN_PHONE_PATTERN = Pattern.compile("^[1]([3-9])[0-9]{9}$")

/**
 * Validates that the phone number is a valid phone number for any of the sub-country region (prefix: +86 +852 +853 +886).
 *
 * @return `true` if the string matches the mobile number format of any of these regions, `false` otherwise.
 */
fun String?.isValidPhone(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    // With no region, a number passes if it fits any of the four formats, so an 8-digit number
    // starting with 6 is accepted as both a Hong Kong and a Macau number.
    return CN_PHONE_PATTERN.matcher(this).matches() ||
            HK_PHONE_PATTERN.matcher(this).matches() ||
            MO_PHONE_PATTERN.matcher(this).matches() ||
            TW_PHONE_PATTERN.matcher(this).matches()
}

/**
 * Validates a phone number against a specific region's format based on the province code.
 *
 * @param provinceCode The region code, e.g., "+86", "+852".
 * @param phoneNumber The phone number string to validate.
 * @return `true` if the number is valid for the given region, `false` otherwise.
 */
fun isValidPhoneForRegion(provinceCode: String?, phoneNumber: String?): Boolean {
    if (phoneNumber.isNullOrEmpty()) {
        return false
    }
    return when (provinceCode) {
        "+886" -> TW_PHONE_PATTERN.matcher(phoneNumber).matches()
        "+852" -> HK_PHONE_PATTERN.matcher(phoneNumber).matches()
        "+853" -> MO_PHONE_PATTERN.matcher(phoneNumber).matches()
        "+86" -> CN_PHONE_PATTERN.matcher(phoneNumber).matches()
        else -> false
    }
}

const val RANDOM_STRING_LENGTH = 16

/**
 * Compares two version strings.
 * Logic: Use . as separator, compare from left to right, break when different.
 *
 * @param version1 The first version string (e.g. "1.2.3").
 * @param version2 The second version string (e.g. "1.2.4").
 * @return The value 0 if version1 == version2;
 *         a value less than 0 if version1 < version2;
 *         and a value greater than 0 if version1 > version2.
 */
fun compareVersions(version1: String, version2: String): Int {
    val v1 = version1.split("\\.".toRegex())
    val v2 = version2.split("\\.".toRegex())
    val minLen = min(v1.size, v2.size)
    var diff = 0
    for (i in 0 until minLen) {
        // Compares segment length first, so the numeric segment "10" ranks above "9" where a plain
        // string comparison would rank it lower.
        diff = v1[i].length - v2[i].length
        if (diff != 0) {
            break
        }
        // Segments of equal length are compared as strings, which gives the numeric order for
        // digit-only segments.
        diff = v1[i].compareTo(v2[i])
        if (diff != 0) {
            break
        }
    }
    // 使用第二个条件来比较
    return if (diff != 0) {
        // When the shared segments are equal, the longer version is the greater one, so "1.2.1" is
        // greater than "1.2".
        diff
    } else v1.size - v2.size
}

/**
 * Generates an ID with a "et" prefix.
 * Format: `et` + `yyyyMMddHHmmss` + `uuid` + `randomString`
 * @return A formatted string ID.
 */
fun generateId(): String {
    val timestamp = currentTimestampCompact()
    val etTimestamp = "et$timestamp"
    // "et", 14 timestamp digits, a 32-character UUID and 16 random characters make an ID of 64
    // characters.
    return "$etTimestamp${randomUuid()}${randomAlphanumeric(RANDOM_STRING_LENGTH)}"
}

/**
 * Generates a random UUID and removes the dashes.
 */
fun randomUuid(): String {
    return UUID.randomUUID().toString().replace("-", "")
}

/**
 * Generates a random alphanumeric string of a given length.
 */
fun randomAlphanumeric(length: Int): String {
    val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    return (1..length)
        .map { chars.random() }
        .joinToString("")
}

/**
 * An empty operation method.
 */
fun noOpF() {
    // This method is intentionally empty.
}

/**
 * Another empty operation method.
 */
fun noOpG() {
    // This method is intentionally empty.
}

fun noOpH() { /* Empty */
}

fun noOpI() { /* Empty */
}

fun formatMegabytes(bytes: Long): String {
    // Uses binary megabytes, so 1572864 bytes gives "1.50M".
    val megabytes = bytes / (1024f * 1024f)
    return "${String.format(Locale.US, "%.2f", megabytes)}M"
}

fun String.hexStringToBytes(): ByteArray {
    // Expects an even length; a trailing odd digit becomes a byte of its own, and any non-hex
    // character throws.
    return this.chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

fun noOpL(message: String) {
    // This method is intentionally empty.
}

fun getBeijingTimestamp(): String {
    val beijingTimeZone = TimeZone.getTimeZone("Asia/Shanghai")
    // The suffix is the Shanghai offset the time is formatted in, for example "+08:00".
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    sdf.timeZone = beijingTimeZone
    val date = Date(System.currentTimeMillis())
    return sdf.format(date)
}

/**
 * Removes all non-digit characters from the string.
 *
 * e.g. "a1b2C3" -> "123"
 */
fun String.removeNonDigits(): String {
    return this.replace(NON_DIGIT_PATTERN, "")
}

/**
 * An empty operation method.
 */
fun noOpP() {
    // This method is intentionally empty.
}

fun currentTimestampCompact(): String {
    return SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date(System.currentTimeMillis()))
}


/**
 * Checks if the string contains any characters outside the Basic Multilingual Plane (BMP).
 * Characters outside of BMP (like most emojis) will occupy more than one `char` in the string.
 *
 * @return `true` if non-BMP characters are found, `false` otherwise.
 */
fun containsNonBmpChars(msg: String?): Boolean {
    val regex = "[^\\u0000-\\uFFFF]"
    val pattern = Pattern.compile(regex)
    // A null msg contains no characters, so it returns false.
    if (msg == null) {
        return false
    }
    val matcher = pattern.matcher(msg)
    return matcher.find()
}

fun isNotBlank(str: String?): Boolean {
    return !str.isNullOrBlank()
}

fun isLengthAtLeast8(str: String?): Boolean {
    return str != null && str.length >= 8
}

/**
 * Masks a phone number by showing the first 3 and last 4 digits.
 * e.g. "1234567890" -> "123****7890"
 */
fun String.maskPhoneNumber(): String {
    // Only the first 11 digits of a run are masked, for example "13812345678" gives "138****5678";
    // shorter strings stay unchanged.
    return this.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
}

fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    val bytes = md.digest(this.toByteArray())
    // 将字节数组转换为十六进制字符串
    val number = BigInteger(1, bytes)
    // 补齐到32位
    return number.toString(16).padStart(32, '0')
}

/**
 * Masks an email address, keeping the first 3 characters of the username,
 * the '@' with the first domain character (or two when the domain part is long enough)
 * and everything from the last '.', and replacing the rest with asterisks.
 *
 */
fun String.maskEmail(): String {
    val atIndex = this.indexOf('@')
    val lastDotIndex = this.lastIndexOf('.')

    // Leaves the string unchanged when there is no '@' or no '.' after it.
    if (atIndex < 0 || lastDotIndex < atIndex + 1) {
        return this
    }
    // 用户名部分
    val keepPrefixCount = 3.coerceAtMost(atIndex)
    val visiblePrefix = this.substring(0, keepPrefixCount)
    val maskedMiddle = if (atIndex > 3) this.substring(3, atIndex).map { '*' }.joinToString("") else ""

    // 域名部分
    val domain = this.substring(atIndex, atIndex + if (lastDotIndex - atIndex > 2) 2 else 1)
    val maskedSuffix = this.substring(atIndex + domain.length, lastDotIndex).map { '*' }.joinToString("")

    val rest = this.substring(lastDotIndex)

    return "$visiblePrefix$maskedMiddle$domain$maskedSuffix$rest"
}

fun String.maskString(): String {
    return this.mapIndexed { index, char ->
        if (index == 0 && char.isUpperCase()) {
            "_"
        } else if (char != ' ') {
            '*'
        } else {
            char
        }
    }.joinToString("")
}
