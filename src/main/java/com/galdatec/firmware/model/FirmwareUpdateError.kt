/*
 * Non-data class holding error details; mac and cid are nullable.
 */
package com.galdatec.firmware.model

class FirmwareUpdateError (
    var configModel: String,
    var mac: String?,
    var cid: String?,
    var errorDescription: String
)
