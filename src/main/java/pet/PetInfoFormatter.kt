package pet

import app.settings.AppLanguageUtil
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.resource.R
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils

/**
 * Stateless helpers used to render pet info into human-readable strings.
 */
object PetInfoFormatter {

    /**
     * Limit counted in UTF-16 chars; a longer nickname keeps this many chars plus "...", so output
     * can reach 23 chars.
     */
    const val NICK_MAX_LENGTH = 20

    /** Takes a printf-style format template and a float, returns the
     *  formatted string using the app's current locale. */
    fun formatFloat(formatStr: String, value: Float): String {
        // Use the app-selected locale.
        return String.format(AppLanguageUtil.resolveLocale(), formatStr, value)
    }

    /** Takes a printf-style format template and one string arg, locale-aware. */
    fun formatWithArg(formatStr: String, args: String): String {
        return String.format(AppLanguageUtil.resolveLocale(), formatStr, args)
    }

    /** Parses a birthday string and returns a user-facing birthdate, or a placeholder when empty. */
    fun formatBirthDate(langBirth: String?): String {
        // Null and empty both show the placeholder text instead of reaching the date parser.
        if (langBirth == null || langBirth.isEmpty()) {
            return ResourceUtils.getString(R.string.pet_addpet_guide3_07)
        }
        return BestPatternDateFormatUtil.formatDate(
            DateHelper.parseBirthday(langBirth),
            AppLanguageUtil.resolveLocale(),
            "MM/dd/yyyy"
        )
    }

    /** Maps a stored breed name to its UI translation; falls back to the stored name. */
    fun translateBreed(species: String, breed: String, breeds: Map<String, List<CategoryItem>>?): String {
        val items = breeds?.get(species)
        // Match is exact and case-sensitive, and the first matching item wins; a null map, unknown
        // species or unmatched breed returns the stored breed unchanged.
        return items?.firstOrNull { it.categoryName == breed }?.translation ?: breed
    }

    /** Returns the API gender key ("male"/"female"/"unknown") for the displayed label. */
    fun genderToKey(gender: String): String = when (gender) {
        // Compares against labels in the current app language, so a label from another language,
        // or the unknown label itself, maps to "unknown".
        ResourceUtils.getString(R.string.pet_addpet_genderdialog_01) -> "male"
        ResourceUtils.getString(R.string.pet_addpet_genderdialog_03) -> "female"
        else -> "unknown"
    }

    /** Inverse of [genderToKey]: renders the stored gender key as a user-facing label. */
    fun genderToLabel(gender: String): String {
        // An empty key yields an empty label, not the unknown label; the keys match
        // case-insensitively and any other key shows the unknown label.
        if (gender.isEmpty()) return ""
        if (gender.equals("male", ignoreCase = true)) {
            return ResourceUtils.getString(R.string.pet_addpet_genderdialog_01)
        }
        if (gender.equals("female", ignoreCase = true)) {
            return ResourceUtils.getString(R.string.pet_addpet_genderdialog_03)
        }
        return ResourceUtils.getString(R.string.pet_addpet_genderdialog_02)
    }

    /** Truncates user-typed nicknames to keep the dialog header readable. */
    fun truncateNickName(nickName: String): String =
        if (nickName.length > NICK_MAX_LENGTH) {
            // Example: a 25-char nickname becomes its first 20 chars followed by "...".
            nickName.substring(0, NICK_MAX_LENGTH) + "..."
        } else {
            nickName
        }
}
