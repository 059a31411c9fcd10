/*
 * Maps rating actions to the codes sent as useful; DOWN_VOTE is 3 here but 2 in
 * AppraiseResultType.
 */
package com.galdatec.settings.network.model

enum class AppraiseOpType(val raw: Int) {
    CANCEL_UP_VOTE(0),
    UP_VOTE(1),
    CANCEL_DOWN_VOTE(2),
    DOWN_VOTE(3),
}
