/*
 * Maps every AppLanguage entry, in declaration order, to a LanguageBean holding its name, code and
 * false.
 */
package com.melranix.util

@Deprecated("Use melranix-lib-util com.melranix.utils.getAppLanguageList instead", ReplaceWith("com.melranix.utils.getAppLanguageList"))
fun getAppLanguageList(): List<LanguageBean> {
    return AppLanguage.values().map { LanguageBean(it.languageName, it.code, false) }
}
