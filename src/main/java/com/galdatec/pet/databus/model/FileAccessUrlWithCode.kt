/*
 * Pairs three nullable URLs with the result type they came with.
 */
package com.galdatec.pet.databus.model

data class FileAccessUrlWithCode (
        var accessUrl:String?,
        var accessUrlV1:String?,
        var videoStreamUrl:String?,
        var resultType:ResultType
        ){}
