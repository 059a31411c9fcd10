/*
 * Declares the community component's contract, a Fragment to embed plus navigation to a topic or a
 * post, exposed as an ARouter provider.
 */
package com.galdatec.router.comp.compCommunity

import android.content.Context
import androidx.fragment.app.Fragment
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Description: 社区
 */
interface ICommunityCompProvider : IProvider, PermissionRequester {
    fun getCommunityFragment(): Fragment
    fun gotoTopic(context: Context, topicId: String?)
    fun gotoPostDetail(context: Context, postId: Int)
}
