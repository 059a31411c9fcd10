package settings

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import api.ApiFactory
import app.bootstrap.DeepLinkHandler
import app.route3.CompProviders
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.faqAppraisals
import cloud.feedbacks
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.settings.R
import com.galdatec.settings.feedback.ui.activity.ConcreteQuestionDisplayActivity
import com.galdatec.settings.feedback.ui.activity.FeedbackActivity
import com.galdatec.settings.feedback.ui.activity.FeedbackSuccessActivity
import com.galdatec.settings.feedback.ui.activity.HelpAndFeedbackActivity
import com.galdatec.settings.feedback.ui.activity.SearchQuestionActivity
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel
import com.galdatec.settings.feedback.ui.viewmodel.HelpAndFeedbackViewModel
import com.galdatec.settings.feedback.ui.viewmodel.SearchQuestionViewModel
import com.galdatec.settings.network.model.DescriptionImageUpload
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.databinding.ConcreteQuestionDisplayBinding
import settings.databinding.FeedbackRefactorBinding
import settings.databinding.SearchQuestionActivityBinding
import start.Launcher
import start.Launcher.waitFor

/** Help and feedback: the FAQ of the cloud stand-in, searched, kept in the search history and voted on, and feedback sent to it. */
@RunWith(RobolectricTestRunner::class)
class HelpAndFeedbackTest {
    private lateinit var account: Account

    @Before
    fun signIn() {
        CloudStandIn.start()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        account = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        CloudStandIn.store.accounts[account.accountId] = account
        var signedIn: AccountInfo? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(account.email, "secret1").apply { sha256Password() })
            .subscribe({ signedIn = it }, { throw it })
        waitFor { signedIn }
    }

    @After
    fun stopCloud() {
        Launcher.close()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        CloudStandIn.stop()
    }

    @Test
    fun theHelpLinkOpensHelpAndFeedbackWithTheCloudsCategories() {
        // A bare activity serves only as the context the deep link is handled from.
        val host = Launcher.open(Activity::class.java)
        DeepLinkHandler.handleSchemeUrl(host, "galdatec://app/settings/helpFeedbackHome")
        val help = open<HelpAndFeedbackActivity>()
        val categories = waitFor { viewModel<HelpAndFeedbackViewModel>(help).categoryListLiveData.value }
        assertEquals(listOf("Devices", "App and account"), categories.map { it.categoryName })
    }

    @Test
    fun aSearchResultOpensItsQuestionIsKeptInTheHistoryAndIsVotedUp() {
        val search = Launcher.open(SearchQuestionActivity::class.java)
        val page = binding<SearchQuestionActivityBinding>(search)
        // Typing into the field is what starts the search; no search button is pressed.
        page.etInputSearch.setText("filter")
        // Polls until the results include question 103.
        val found = waitFor { viewModel<SearchQuestionViewModel>(search).getSearchResults().value?.takeIf { r -> r.any { it.questionId == 103 } } }
        assertEquals(listOf(103), found.map { it.questionId })
        // The highlighted title wraps the keyword in a font tag.
        assertTrue(found[0].titleHighLight.contains("<font color='#de6b30'>filter</font>"))

        val title = "How often should I change the fountain filter?"
        // The first row is clicked only once its holder exists and shows the expected title.
        waitFor { page.rvPredictResult.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<TextView>(R.id.tv_search_question_content).text.toString() == title } }.performClick()
        val question = open<ConcreteQuestionDisplayActivity>()
        // The search page lists the question in its history from then on.
        val again = Launcher.open(SearchQuestionActivity::class.java)
        val history = waitFor { viewModel<SearchQuestionViewModel>(again).getHistoryList().value?.takeIf { h -> h.any { it.questionId == 103 } } }
        assertEquals(listOf(title), history.map { it.title })
        start.assertControlsShow(again.window.decorView)
        // A search that finds the question shows it, without the history or the panel of an earlier search that found nothing.
        val searching = binding<SearchQuestionActivityBinding>(again)
        searching.etInputSearch.setText("zebra")
        // A search for "zebra" finds nothing, and the no-result text then names the keyword.
        waitFor { searching.tvNoNetwork.text.toString().takeIf { "zebra" in it } }
        searching.etInputSearch.setText("filter")
        // Waits until the search state holds the new keyword, so the checks below concern the
        // second search, not the first.
        waitFor { viewModel<SearchQuestionViewModel>(again).getSearchState().value?.takeIf { it.keyWord == "filter" } }
        // The view tree is laid out again on each poll, so the list binds its first holder and
        // gives it a height before it is checked.
        waitFor { start.layOut(again.window.decorView); searching.rvPredictResult.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isShown && it.height > 0 && it.findViewById<TextView>(R.id.tv_search_question_content).text.toString() == title } }
        // The resource names of the controls still shown are collected, so a failure names each
        // one left visible.
        assertEquals(emptyList<String>(), listOf(searching.ivDelete, searching.rvHistory, searching.ivNoNetwork, searching.tvNoNetwork).filter { it.isShown }.map { it.resources.getResourceEntryName(it.id) })
        val view = binding<ConcreteQuestionDisplayBinding>(question)
        waitFor { view.tvQuestionTitle.text.toString().takeIf { it == title } }
        view.ivHelpful.performClick()
        waitFor { view.ivHelpful.isSelected.takeIf { it } }
        // One click on the helpful button stores a vote of 1 for question 103 on the account.
        assertEquals(1, account.faqAppraisals[103])
    }

    @Test
    fun feedbackIsSentToTheCloudButNotWithoutText() {
        // Opened through the settings provider with an empty config, as other modules do.
        CompProviders.getSettingsProvider()!!.openFeedbackWithConfig(RuntimeEnvironment.getApplication(), FeedBackConfig())
        val screen = open<FeedbackActivity>()
        val form = binding<FeedbackRefactorBinding>(screen)
        // The email field starts with the signed-in account's address.
        assertEquals(account.email, form.emailInput.text.toString())
        // With the cloud's categories loaded, the chosen one shows beside its label, each row of the form apart.
        waitFor { form.emailText.text.toString().takeIf { it.isNotBlank() } }
        start.assertNoOverlaps(screen.window.decorView)
        start.assertControlsShow(screen.window.decorView)

        form.submitButton.performClick()
        waitFor { true }
        // Nothing reaches the cloud while the content field is empty.
        assertTrue(account.feedbacks.isEmpty())

        form.feedbackContentInput.setText("The feeder jams twice a day")
        form.submitButton.performClick()
        // Drains started intents until the success screen appears.
        waitFor { next()?.takeIf { it.component!!.className == FeedbackSuccessActivity::class.java.name } }
        assertEquals("The feeder jams twice a day", account.feedbacks.single().get("feedbackMsg").asString)
        assertEquals(account.email, account.feedbacks.single().get("email").asString)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aMistypedEmailIsRefusedBeforeAnythingIsSent() {
        FeedbackActivity.start(RuntimeEnvironment.getApplication())
        val screen = open<FeedbackActivity>()
        val form = binding<FeedbackRefactorBinding>(screen)
        // An address with nothing after the at sign.
        form.emailInput.setText("ann@")
        form.feedbackContentInput.setText("The feeder jams")
        form.submitButton.performClick()
        waitFor { true }
        assertTrue(account.feedbacks.isEmpty())
        // No screen was started after the refused submission.
        assertNull(next())
    }

    @Test
    fun feedbackTheCloudDoesNotTakeLeavesTheFormOpen() {
        FeedbackActivity.start(RuntimeEnvironment.getApplication())
        val screen = open<FeedbackActivity>()
        val form = binding<FeedbackRefactorBinding>(screen)
        form.feedbackContentInput.setText("The feeder jams")
        // Stopped in the middle of the test, so the submission fails.
        CloudStandIn.stop() // the phone is offline
        form.submitButton.performClick()
        // Polls until the view model publishes an error.
        waitFor { viewModel<FeedbackViewModel>(screen).getUiEvents().getErrorLiveData().value }
        assertFalse(screen.isFinishing)
        assertNull(next())
    }

    @Test
    fun twoAttachedImagesAreDeletedOneAfterTheOther() {
        FeedbackActivity.start(RuntimeEnvironment.getApplication())
        val screen = open<FeedbackActivity>()
        val images = binding<FeedbackRefactorBinding>(screen).issueImageList
        listOf("a", "b").forEach {
            viewModel<FeedbackViewModel>(screen).descriptionImageLive.value =
                DescriptionImageUpload(java.io.File(screen.cacheDir, "$it.jpg"), "https://files.example/$it.jpg")
        }
        // Two images plus the add tile make three items.
        assertEquals(3, images.adapter!!.itemCount)
        repeat(2) {
            // Laid out again before each delete, so position 0 has a view holder after the list
            // has changed.
            start.layOut(screen.window.decorView)
            images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.issue_del).performClick()
        }
        // Only the add tile is left.
        assertEquals(1, images.adapter!!.itemCount)
    }

    /**
     * Robolectric removes the intent it returns from the queue, so each call yields the next
     * started activity, or null.
     */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Polls for the next started intent and asserts it targets `A`. Any other screen started first
     * fails the test rather than being skipped.
     */
    private inline fun <reified A : Activity> open(): A {
        val intent = waitFor { next() }
        assertEquals(A::class.java.name, intent.component!!.className)
        return Launcher.open(A::class.java, intent)
    }

    /**
     * Calls the base class's private `getBinding` by reflection. The unchecked cast means a wrong
     * binding type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B

    /**
     * Calls the base class's private `getViewModel` the same way, with the same unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V> viewModel(activity: Activity): V =
        BaseMvvmActivity::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(activity) as V
}
