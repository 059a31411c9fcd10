package com.galdatec.settings.network.model

/**
 * @param UP_VOTE 赞
 * @param DOWN_VOTE 踩
 * @param NO_APPRAISE 无赞/踩
 */
enum class AppraiseResultType(val raw: Int) {
    /**
     * Result codes differ from AppraiseOpType: here 2 means a down vote, while op code 2 cancels
     * one.
     */
    NO_APPRAISE(0),
    UP_VOTE(1),
    DOWN_VOTE(2),
}
