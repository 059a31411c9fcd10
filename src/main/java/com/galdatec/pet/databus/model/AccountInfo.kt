/*
 * Holds an account's identity, token, display fields and locale settings, and moves them through
 * an Android Parcel. writeToParcel writes the fields in declaration order and Creator reads them
 * back in that same order, so adding or reordering a field means changing both sides together.
 */
package com.galdatec.pet.databus.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.settings.AppLanguageUtil

@Keep
data class AccountInfo(
    var accountId: String?,
    var token: String?,
    var account: String?,
    var avatarIcon: String,
    var nickname: String,
    var timeZone: String? = null,
    var acceptLanguage: String? = AppLanguageUtil.resolveLocale().language,
    var countryCode: String? = null,
    var accountLockTimeInSec: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accountId)
        writeString(token)
        writeString(account)
        writeString(avatarIcon)
        writeString(nickname)
        writeString(timeZone)
        writeString(acceptLanguage)
        writeString(countryCode)
        // Presence flag, followed by the value only when it is set
        if (accountLockTimeInSec == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(accountLockTimeInSec!!)
        }
        // Makes the with block return Unit, matching the override's return type instead of the
        // last write call's result.
        Unit
    }

    class Creator : Parcelable.Creator<AccountInfo> {
        /**
         * avatarIcon and nickname are non-null, so a null read at those positions throws here.
         */
        override fun createFromParcel(source: Parcel): AccountInfo = AccountInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            }
        )

        override fun newArray(size: Int): Array<AccountInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's unparcelling looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfo> = Creator()
    }
}
