/*
 * Shows a full-width bottom sheet with a grid of share targets and sends the shared content
 * through the one the user taps. `create` builds and configures the dialog, and `setMimeType` and
 * `setShareCallback` can be chained onto it. When the view is handled, `getShareItems` turns the
 * channel list into `AppEntry` tiles, each holding a deferred `block`. A tap notifies
 * `onChannelClicked`, runs that block and dismisses the dialog. The blocks read the shared
 * `shareData`, `mimeType` and `callback` at tap time, either start an `ACTION_SEND` intent, copy
 * the URL or only notify, and call `onChannelSelected` only when the action goes through.
 */
package com.melranix.widget.dialog.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Telephony
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.melranix.widget.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ShareParam
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import app.exception.validateThrowable
import app.logging.LogHelper
import app.widget.util.FileProviderUtil
import app.widget.util.ToastUtils2

/**
 * The order of `shareChannel` is the order of the tiles in the grid, left to right and then row by
 * row.
 */
class CommonShareDialog public constructor(shareData: ShareParam, shareChannel: List<ShareChannel>) :
    BaseDialog<CommonShareDialog>() {

    /**
     * Supplies `url`, `title` and `pictureUrl` to every share path; a null `url` or `title` is
     * sent as an empty string.
     */
    private val shareData: ShareParam
    /**
     * An empty list is widened to every `ShareChannel` value in `getShareItems`, so an empty list
     * never gives an empty grid.
     */
    private val shareChannels: List<ShareChannel>

    /**
     * Optional listener; when it is null, taps still share and dismiss but nothing is notified.
     */
    private var callback: ShareChannelListener? = null
    /**
     * Only compared against `MIME_CSV`; null or any other value acts the same, and the mime type
     * is then chosen from `pictureUrl`.
     */
    private var mimeType: String? = null

    init {
        this.shareData = shareData
        this.shareChannels = shareChannel
    }

    companion object {

        const val TAG = "CommonShareDialog"

        /**
         * The only mime value the dialog reacts to: it forces the chooser type and makes the
         * Facebook, Twitter, message and Instagram paths refuse to share.
         */
        const val MIME_CSV = "text/csv"

        /**
         * Used both for the `isAppInstalled` lookup and for `setPackage`, so the intent can only
         * resolve inside that app.
         */
        const val PACKAGE_FACEBOOK = "com.facebook.katana"
        const val PACKAGE_TWITTER = "com.twitter.android"
        const val PACKAGE_INSTAGRAM = "com.instagram.android"

        const val LABEL_COMMUNITY = "Community"
        const val LABEL_FACEBOOK = "Facebook"
        const val LABEL_TWITTER = "Twitter"
        const val LABEL_INSTAGRAM = "Instagram"
        const val LABEL_MESSAGE = "Message"
        const val LABEL_MAIL = "Mail"
        const val LABEL_MORE = "More"
        const val LABEL_COPY_LINK = "Copy Link"

        /**
         * Returns a new list each call, in tile order message, mail, more; copy link and community
         * are not included.
         */
        fun defaultChannels(): List<ShareChannel> {
            val shareChannels = ArrayList<ShareChannel>()
            shareChannels.add(ShareChannel.MESSAGE)
            shareChannels.add(ShareChannel.MAIL)
            shareChannels.add(ShareChannel.MORE)
            return shareChannels
        }

        /**
         * Gives six channels, or seven with community placed first when `shouldIncludeCommunity`
         * is true, e.g. true yields community, Facebook, Twitter, Instagram, message, mail, more;
         * copy link is never added.
         */
        fun initChannels(shouldIncludeCommunity: Boolean): List<ShareChannel> {
            val shareChannels = ArrayList<ShareChannel>()
            if (shouldIncludeCommunity) {
                shareChannels.add(ShareChannel.COMMUNITY)
            }
            shareChannels.add(ShareChannel.FACEBOOK)
            shareChannels.add(ShareChannel.TWITTER)
            shareChannels.add(ShareChannel.INSTAGRAM)
            shareChannels.add(ShareChannel.MESSAGE)
            shareChannels.add(ShareChannel.MAIL)
            shareChannels.add(ShareChannel.MORE)
            return shareChannels
        }

        /**
         * The default channel list is every enum value in declaration order; the settings give a
         * full-width, undimmed sheet at the bottom that closes on back and on an outside tap.
         */
        @JvmStatic
        fun create(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner?,
            shareData: ShareParam,
            shareChannel: List<ShareChannel> = listOf(*ShareChannel.values()),
        ): CommonShareDialog {
            val dialog = CommonShareDialog(shareData, shareChannel)
            dialog.setLifecycleOwner(owner)
            dialog.setFragmentManager(fragmentManager)
            dialog.setWidthRatio(1f)
            dialog.setDimAmount(0f)
            dialog.setOutCancel(true)
            dialog.setCancelable(true)
            dialog.setMargin(0)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setAnimStyle(R.style.WidgetDialogAnimationOfPicker)
            return dialog
        }

        @JvmStatic
        fun createWithoutOwner(
            fragmentManager: FragmentManager,
            shareData: ShareParam,
            shareChannel: List<ShareChannel> = listOf(*ShareChannel.values()),
        ): CommonShareDialog {
            // Same configuration as `create`, with a null lifecycle owner.
            return create(fragmentManager, null, shareData, shareChannel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_dialog_common_share
    }

    /**
     * The handler wires the cancel button to `dismiss()` and fills the grid; the tile list is
     * built once here and reused by the click listener.
     */
    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                holder.getView<View>(R.id.tv_cancel).setOnClickListener {
                    dismiss()
                }

                holder.getView<RecyclerView>(R.id.rv_app).apply {
                    val appList = getShareItems()

                    val shareAdapter = ShareAdapter()
                    shareAdapter.setList(appList)
                    // Four columns, so for example seven channels give two rows of four and three
                    // tiles.
                    layoutManager = GridLayoutManager(context, 4)
                    adapter = shareAdapter
                    // `position` indexes `appList`, the same list given to the adapter. The
                    // listener is notified before `block` runs, and `dismiss()` comes after it, so
                    // the share methods call `requireContext()` while the dialog is still
                    // attached.
                    shareAdapter.setOnItemClickListener { _, view, position ->
                        val item = appList[position]
                        callback?.onChannelClicked(view, item.shareChannel)

                        item.block.invoke()

                        dismiss()
                    }
                }
            }
        }
    }

    override fun getCustomView(): View? {
        return null
    }

    /**
     * Keeps the caller's order and duplicates: a channel listed twice produces two tiles. The
     * `when` covers every enum value, so each channel maps to exactly one builder.
     */
    private fun getShareItems(): List<AppEntry> {
        val shareItems = ArrayList<AppEntry>()
        val shareChannels = ArrayList<ShareChannel>()
        // an empty channel list shows every channel
        if (this@CommonShareDialog.shareChannels.isEmpty()) {
            shareChannels.addAll(listOf(*ShareChannel.values()))
        } else {
            shareChannels.addAll(this@CommonShareDialog.shareChannels)
        }
        for (channel in shareChannels) {
            when (channel) {
                ShareChannel.COMMUNITY -> {
                    shareItems.add(communityItem())
                }
                ShareChannel.FACEBOOK -> {
                    shareItems.add(facebookItem())
                }
                ShareChannel.TWITTER -> {
                    shareItems.add(twitterItem())
                }
                ShareChannel.INSTAGRAM -> {
                    shareItems.add(instagramItem())
                }
                ShareChannel.MESSAGE -> {
                    shareItems.add(messageItem())
                }
                ShareChannel.MAIL -> {
                    shareItems.add(mailItem())
                }
                ShareChannel.COPY_LINK -> {
                    shareItems.add(copyLinkItem())
                }
                ShareChannel.MORE -> {
                    shareItems.add(moreItem())
                }
            }
        }
        return shareItems
    }

    /**
     * Each builder reads its localized label with `getString` when the grid is built, while the
     * sharing in `block` waits until the tile is tapped.
     */
    private fun facebookItem() = AppEntry(
        shareChannel = ShareChannel.FACEBOOK,
        appName = getString(R.string.widget_share_facebook),
        appIcon = R.drawable.widget_ic_icon_share_facebook_88,
        block = {
            shareToPackage(PACKAGE_FACEBOOK, ShareChannel.FACEBOOK)
        }
    )

    private fun twitterItem() = AppEntry(
        shareChannel = ShareChannel.TWITTER,
        appName = getString(R.string.widget_share_twitter),
        appIcon = R.drawable.widget_ic_icon_share_twitter_88,
        block = {
            shareToPackage(PACKAGE_TWITTER, ShareChannel.TWITTER)
        }
    )

    private fun instagramItem() = AppEntry(
        shareChannel = ShareChannel.INSTAGRAM,
        appName = getString(R.string.widget_share_instagram),
        appIcon = R.drawable.widget_ic_icon_share_instagram_88,
        block = {
            shareToInstagram()
        }
    )

    /**
     * `getDefaultSmsPackage` can return null; `shareToPackage` then treats it as not installed and
     * shows the not-installed toast.
     */
    private fun messageItem() = AppEntry(
        shareChannel = ShareChannel.MESSAGE,
        appName = getString(R.string.widget_share_message),
        appIcon = R.drawable.widget_ic_icon_share_message_88,
        block = {
            shareToPackage(
                Telephony.Sms.getDefaultSmsPackage(context),
                ShareChannel.MESSAGE
            )
        }
    )

    private fun mailItem() = AppEntry(
        shareChannel = ShareChannel.MAIL,
        appName = getString(R.string.widget_share_mail),
        appIcon = R.drawable.widget_ic_icon_share_mail_88,
        block = {
            shareByMail()
        }
    )

    private fun moreItem() = AppEntry(
        shareChannel = ShareChannel.MORE,
        appName = getString(R.string.widget_share_more),
        appIcon = R.drawable.widget_ic_icon_share_more_88,
        block = {
            shareWithChooser()
        }
    )

    /**
     * Starts no intent; this tile only reports `COMMUNITY` to the callback, so with no callback a
     * tap only dismisses the dialog.
     */
    private fun communityItem() = AppEntry(
        shareChannel = ShareChannel.COMMUNITY,
        appName = getString(R.string.widget_share_community),
        appIcon = R.drawable.widget_ic_icon_share_community_88,
        block = {
            callback?.onChannelSelected(ShareChannel.COMMUNITY)
        }
    )

    private fun copyLinkItem() = AppEntry(
        shareChannel = ShareChannel.COPY_LINK,
        appName = getString(R.string.widget_share_copy_link),
        appIcon = R.drawable.widget_ic_icon_share_copylink_88,
        block = {
            copyLink()
        }
    )

    private fun shareWithChooser() {
        val defaultMime = if (shareData.pictureUrl.isNullOrEmpty()) "text/plain" else "image/*"
        val mime = if (mimeType == MIME_CSV) MIME_CSV else defaultMime
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = mime

            putExtra(Intent.EXTRA_TEXT, shareData.url ?: "")
            putExtra(Intent.EXTRA_TITLE, shareData.title ?: "")
            // `pictureUrl` is parsed as a `Uri` and attached as the stream, and `FileProviderUtil`
            // is asked to grant read and write access on it for this intent.
            if (!shareData.pictureUrl.isNullOrEmpty()) {
                putExtra(Intent.EXTRA_STREAM, Uri.parse(shareData.pictureUrl))
                FileProviderUtil.grantUriPermissionToApps(
                    requireContext(),
                    this@apply,
                    Uri.parse(shareData.pictureUrl),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }
        // The chooser has an empty title. `COMMAND MORE` is reported and the success toast shown
        // only when `ActivityUtils.startActivity` reports success; otherwise only the failure
        // toast appears.
        val chartIntent = Intent.createChooser(shareIntent, "")
        if (ActivityUtils.startActivity(chartIntent)) {
            callback?.onChannelSelected(ShareChannel.MORE)
            ToastUtils2.show(requireContext(), getString(R.string.widget_share_success_tips))
        } else {
            ToastUtils2.show(
                requireContext(),
                getString(R.string.widget_share_app_open_fail_tips)
            )
        }
    }

    /**
     * Built like `shareWithChooser` but with a fixed type and an empty subject, and it ignores
     * `mimeType`, so CSV content still goes through this path; success is reported as `MAIL`.
     */
    private fun shareByMail() {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "plain/text"
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, shareData.url ?: "")
            putExtra(Intent.EXTRA_TITLE, shareData.title ?: "")
            if (!shareData.pictureUrl.isNullOrEmpty()) {
                putExtra(Intent.EXTRA_STREAM, Uri.parse(shareData.pictureUrl))
                FileProviderUtil.grantUriPermissionToApps(
                    requireContext(),
                    this@apply,
                    Uri.parse(shareData.pictureUrl),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }
        val chartIntent = Intent.createChooser(shareIntent, "")
        if (ActivityUtils.startActivity(chartIntent
            )
        ) {
            callback?.onChannelSelected(ShareChannel.MAIL)
            ToastUtils2.show(requireContext(), getString(R.string.widget_share_success_tips))
        } else {
            ToastUtils2.show(
                requireContext(),
                getString(R.string.widget_share_app_open_fail_tips)
            )
        }
    }

    /**
     * A null or empty URL returns without a toast, a clipboard change or a callback. Otherwise the
     * copied toast is shown before the clip is written, and `COPY_LINK` is reported afterwards.
     */
    private fun copyLink() {
        if (shareData.url.isNullOrEmpty()) {
            return
        }
        ToastUtils2.show(requireContext(), getString(R.string.widget_copy_copied_tips))

        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("copy_link", shareData.url)
        clipboardManager.setPrimaryClip(clipData)

        callback?.onChannelSelected(ShareChannel.COPY_LINK)
    }

    /**
     * @param packageName share to target app package
     * @param channel share channel
     */
    private fun shareToPackage(packageName: String?, channel: ShareChannel) {
        // The install check runs before the CSV check, so a missing app shows the not-installed
        // toast even for CSV content.
        if (!isAppInstalled(requireContext(), packageName)) {
            ToastUtils2.show(requireContext(), getString(R.string.widget_app_not_installed_tips))
            return
        }

        if (this.mimeType == MIME_CSV) {
            ToastUtils2.show(
                requireContext(),
                getString(R.string.widget_share_content_not_supported_tips)
            )
            return
        }

        val mime = if (shareData.pictureUrl.isNullOrEmpty()) "text/plain" else "image/*"
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mime

            putExtra(Intent.EXTRA_TEXT, shareData.url ?: "")
            putExtra(Intent.EXTRA_TITLE, shareData.title ?: "")
            if (!shareData.pictureUrl.isNullOrEmpty()) {
                putExtra(Intent.EXTRA_STREAM, Uri.parse(shareData.pictureUrl))
                FileProviderUtil.grantUriPermissionToApps(
                    requireContext(),
                    this@apply,
                    Uri.parse(shareData.pictureUrl),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            // With the package set, the intent can only go to that app. If nothing in it handles
            // `ACTION_SEND` for this type, `startActivity` reports failure and the failure toast
            // is shown.
            setPackage(packageName)
        }

        if (ActivityUtils.startActivity(shareIntent
            )
        ) {
            callback?.onChannelSelected(channel)

            ToastUtils2.show(requireContext(), getString(R.string.widget_share_success_tips))
        } else {
            ToastUtils2.show(
                requireContext(),
                getString(R.string.widget_share_app_open_fail_tips)
            )
        }
    }

    /**
     * Three guards run in order, each with a toast and an early return: app not installed, CSV
     * content, then no picture. Only the picture stream is sent, with no text, title or URI grant.
     */
    private fun shareToInstagram() {
        if (!isAppInstalled(requireContext(), PACKAGE_INSTAGRAM)) {
            ToastUtils2.show(requireContext(), getString(R.string.widget_app_not_installed_tips))
            return
        }

        if (this.mimeType == MIME_CSV) {
            // the share content not supported
            ToastUtils2.show(
                requireContext(),
                getString(R.string.widget_share_content_not_supported_tips)
            )
            return
        }

        if (shareData.pictureUrl.isNullOrEmpty()) {
            // only an image can be shared to Instagram
            ToastUtils2.show(
                requireContext(),
                getString(R.string.widget_share_content_not_supported_tips)
            )
            return
        }

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"

            putExtra(Intent.EXTRA_STREAM, Uri.parse(shareData.pictureUrl))
            setPackage(PACKAGE_INSTAGRAM)
        }

        if (ActivityUtils.startActivity(shareIntent
            )
        ) {
            callback?.onChannelSelected(ShareChannel.INSTAGRAM)

            ToastUtils2.show(requireContext(), getString(R.string.widget_share_success_tips))
        } else {
            ToastUtils2.show(
                requireContext(),
                getString(R.string.widget_share_app_open_fail_tips)
            )
        }
    }

    /**
     * A null or empty package name returns false without asking the package manager. A
     * `NameNotFoundException` is logged and leaves `packageInfo` null, so the method returns false
     * rather than throwing.
     */
    private fun isAppInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) {
            return false
        }

        val pm = context.packageManager
        var packageInfo: PackageInfo? = null

        try {
            packageInfo = pm.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.validateThrowable()
            LogHelper.logErrorOther(TAG, "checkAppInstalled error:${e.message}")
        }
        return packageInfo != null
    }

    /**
     * e.g. [MIME_CSV]
     */
    fun setMimeType(type: String): CommonShareDialog {
        // Returns the dialog for chaining. The value is read when a tile is tapped, so it can be
        // set after `create`, and it changes behavior only when it equals `MIME_CSV`.
        this.mimeType = type
        return this
    }

    fun setShareCallback(methodCallback: ShareChannelListener): CommonShareDialog {
        // Replaces any earlier listener, returns the dialog for chaining, and is read at tap time.
        this.callback = methodCallback
        return this
    }
}
