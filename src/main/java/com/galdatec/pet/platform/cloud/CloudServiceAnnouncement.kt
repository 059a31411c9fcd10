/*
 * Declares a Retrofit GET that returns the notice list as an Observable mutable list.
 */
package com.galdatec.pet.platform.cloud

import com.galdatec.pet.platform.model.Announcement
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/**
 * @ClassName : CloudServiceAnnouncement
 * @Description : 公告API
 */
interface CloudServiceAnnouncement {

    /**
     * The leading slash makes Retrofit replace the base URL's path.
     */
    @GET("/pet/api/notice/getNoticeInfo.json")
    fun getNoticeInfo(): Observable<MutableList<Announcement>>
}
