/*
 * Each constant stores its JS-side method name as the action string, spelled exactly as written.
 */
package com.galdatec.pet.platform.model

// JS方法映射到Native的方法名
enum class JsAction(val action:String) {
    GO_BACK("goBack"),
    COMMIT_DATA("commitData"),
    JUMP_PAGE_BY_SCHEME_URL("jumpPageBySchemeUrl"),
    PLAY_IMPACT_FEEDBACK("playImpactFeedback")
}
