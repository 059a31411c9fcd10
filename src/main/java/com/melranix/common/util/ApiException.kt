package com.melranix.common.util

/**
 * What JsonUtils throws when a text can't be read as the type asked for; the parser's error is
 * its cause.
 */
class ApiException(e: Throwable) : WrappedException(e)
