package com.melranix.util

/** A value that a form check refused; message is the text shown to the user. */
class ValidationException(message: String) : Exception(message)
