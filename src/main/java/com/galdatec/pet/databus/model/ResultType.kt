/*
 * Names each result code: zero is SUCCESS, and every failure has its own negative code.
 */
package com.galdatec.pet.databus.model

enum class ResultType(val resultCode: Int) {
    SUCCESS(0),
    FILE_ALREADY_EXIST_ERROR(-11606041),
    WRONG_CONTENT_TYPE_ERROR(-15274000),
    SELF_DEFINED_UPLOAD_FAIL_ERROR(-22601000),
    EXCEED_MAXIMUM_SIZE(-11601000),
    TYPE_ERROR(-11600000),
}
