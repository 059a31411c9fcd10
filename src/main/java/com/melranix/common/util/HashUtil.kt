/*
 * Hands both the digest and the hex encoding to utilcode's EncryptUtils.
 */
package com.melranix.common.util

import com.blankj.utilcode.util.EncryptUtils

/**
 * SHA-256 of a text's UTF-8 bytes, as upper-case hex.
 */
object HashUtil {
    fun hash(text: String): String = EncryptUtils.encryptSHA256ToString(text)
}
