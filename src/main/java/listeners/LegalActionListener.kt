/*
 * onDisagree defaults to onLogout, so an implementer overrides it only when disagreeing should do
 * something else.
 */
package listeners

/**
 * What the user does in a legal popup: opens a tag's link, agrees to the listed documents, or
 * disagrees, which signs them out.
 */
interface LegalActionListener : TagClickListener {
    fun onAgree(billIdList: List<Int>)

    fun onLogout()

    fun onDisagree() {
        onLogout()
    }
}
