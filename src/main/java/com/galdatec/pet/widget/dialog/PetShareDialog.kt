/*
 * Shows a bottom sheet with a grid of share targets and sends the ShareParam content through
 * Android ACTION_SEND intents. The companion factory builds and configures the dialog. The view
 * handler turns the channel list into ShareItem tiles, each holding a label, an icon and an action
 * lambda. A tap notifies the listener, runs the tile's action, then dismisses the dialog.
 * Facebook, Twitter, Instagram and Message go through shareToApp, which targets one package
 * directly; Mail and More open a system chooser. The listener and the MIME type set through the
 * chained setters are read only when a tile's action runs, so they must be set before the user
 * taps.
 */
package com.galdatec.pet.widget.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Telephony
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.widget.R
import app.widget.util.FileProviderUtil
import app.widget.util.ToastUtils2
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ShareParam
import com.melranix.widget.dialog.base.ViewHolder

/**
 * An empty shareChannel list means every ShareChannel value; otherwise tiles follow the list's
 * order.
 */
class PetShareDialog(
    private val shareData: ShareParam,
    private val shareChannel: List<ShareChannel>
) : BaseBottomSheetDialog<PetShareDialog>() {
    /**
     * Called twice per share: onChannelClick on every tap, and onChannelSelected only after
     * startActivity returns without throwing.
     */
    private var methodCallback: ShareChannelListener? = null
    /**
     * Only compared with MIME_TEXT_CSV. Any other value leaves the intent type to be derived from
     * pictureUrl.
     */
    private var mimeType: String? = null

    /**
     * Returns this so callers can chain it onto the factory result.
     */
    fun setMethodCallback(methodCallback: ShareChannelListener): PetShareDialog {
        this.methodCallback = methodCallback
        return this
    }

    fun setMimeType(type: String): PetShareDialog {
        mimeType = type
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_widget_dialog_common_share
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                holder.getView<View>(R.id.tv_cancel).setOnClickListener {
                    dismiss()
                }
                val rvApp = holder.getView<RecyclerView>(R.id.rv_app)
                // The same list is submitted to the adapter and captured by the click lambda, so
                // the adapter position indexes straight into it.
                val shareItems = buildChannelItems()
                val shareAdapter = ShareItemAdapter()
                shareAdapter.submitList(shareItems)
                rvApp.layoutManager = GridLayoutManager(rvApp.context, GRID_SPAN_COUNT)
                rvApp.adapter = shareAdapter
                // The action runs before dismiss(), so its requireContext() calls happen while the
                // dialog is still shown.
                shareAdapter.setOnItemClickListener { _, view, position ->
                    val item = shareItems[position]
                    methodCallback?.onChannelClick(view, item.channel)
                    item.action.invoke()
                    dismiss()
                }
            }
        }
    }

    /**
     * Tiles keep the list order, and duplicates are not removed: listOf(MAIL, MAIL) yields two
     * Mail tiles. Any channel not matched below adds no tile.
     */
    private fun buildChannelItems(): List<ShareItem> {
        val items = mutableListOf<ShareItem>()
        val channels = arrayListOf<ShareChannel>()
        if (shareChannel.isEmpty()) {
            channels.addAll(ShareChannel.values())
        } else {
            channels.addAll(shareChannel)
        }
        channels.forEach { type ->
            when (type) {
                ShareChannel.MESSAGE -> items.add(
                    buildMessageItem()
                )

                ShareChannel.MAIL -> items.add(
                    buildMailItem()
                )

                ShareChannel.MORE -> items.add(
                    buildMoreItem()
                )

                ShareChannel.FACEBOOK -> items.add(
                    buildFacebookItem()
                )

                ShareChannel.TWITTER -> items.add(
                    buildTwitterItem()
                )

                ShareChannel.INSTAGRAM -> items.add(
                    buildInstagramItem()
                )

                else -> {}
            }
        }
        return items
    }

    private fun buildMessageItem(): ShareItem {
        return ShareItem(
            channel = ShareChannel.MESSAGE,
            label = getString(com.galdatec.resource.R.string.setting_home_share_04),
            icon = com.galdatec.resource.R.drawable.icon_share_message_56,
            action = {
                val packageName = Telephony.Sms.getDefaultSmsPackage(context)
                shareToApp(packageName, ShareChannel.MESSAGE)
            }
        )
    }

    private fun buildMailItem(): ShareItem {
        return ShareItem(
            channel = ShareChannel.MAIL,
            label = getString(com.galdatec.resource.R.string.setting_home_share_05),
            icon = com.galdatec.resource.R.drawable.icon_share_mail_2_56,
            action = {
                shareMail()
            }
        )
    }

    private fun buildMoreItem(): ShareItem {
        return ShareItem(
            channel = ShareChannel.MORE,
            label = getString(com.galdatec.resource.R.string.setting_home_share_06),
            icon = com.galdatec.resource.R.drawable.icon_share_more_56,
            action = {
                shareMore()
            }
        )
    }

    private fun buildFacebookItem(): ShareItem {
        return ShareItem(
            channel = ShareChannel.FACEBOOK,
            label = getString(com.galdatec.resource.R.string.setting_home_share_01),
            icon = com.galdatec.resource.R.drawable.icon_share_facebook_56,
            action = {
                shareToApp(FACEBOOK_PACKAGE, ShareChannel.FACEBOOK)
            }
        )
    }

    private fun buildTwitterItem(): ShareItem {
        return ShareItem(
            channel = ShareChannel.TWITTER,
            label = getString(com.galdatec.resource.R.string.setting_home_share_02),
            icon = com.galdatec.resource.R.drawable.icon_share_twitter_56,
            action = {
                shareToApp(TWITTER_PACKAGE, ShareChannel.TWITTER)
            }
        )
    }

    private fun buildInstagramItem(): ShareItem {
        return ShareItem(
            channel = ShareChannel.INSTAGRAM,
            label = getString(com.galdatec.resource.R.string.setting_home_share_03),
            icon = com.galdatec.resource.R.drawable.icon_share_instagram_56,
            action = {
                shareToApp(INSTAGRAM_PACKAGE, ShareChannel.INSTAGRAM)
            }
        )
    }

    /**
     * Checks run in order: package installed, then CSV refused, then clipboard copy, then a
     * package-targeted send. With a missing app and a CSV type together, only the not-installed
     * toast appears.
     */
    private fun shareToApp(packageName: String?, shareChannel: ShareChannel) {
        if (!isPackageInstalled(requireContext(), packageName)) {
            ToastUtils2.show(requireContext(), getString(com.galdatec.resource.R.string.setting_home_share_07))
            return
        }
        // Direct app sharing refuses CSV exports. The More tile is the only shown path that sends
        // text/csv.
        if (mimeType == MIME_TEXT_CSV) {
            ToastUtils2.show(requireContext(), getString(com.galdatec.resource.R.string.setting_home_share_08))
            return
        }
        // The clip uses the title as its label and holds text and url joined by a newline, with
        // nulls as empty. For example, text "Hi" with a null url gives "Hi\n".
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                shareData.title, "${shareData.text ?: ""}\n${shareData.url ?: ""}"
            )
        )
        val picture = shareData.pictureUrl
        val type = if (picture.isNullOrEmpty()) {
            MIME_TEXT_PLAIN
        } else {
            MIME_IMAGE_ANY
        }
        // Any exception while building or starting the intent, for example no matching activity in
        // the target package, shows the same toast as a missing app. onChannelSelected and the
        // success toast are then skipped.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType(type)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "${shareData.title ?: ""}\n${shareData.text ?: ""}\n${shareData.url ?: ""}"
            )
            intent.putExtra(Intent.EXTRA_TITLE, shareData.title ?: "")
            if (picture.isNullOrEmpty().not()) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(picture))
                // FileProviderUtil receives the intent, the picture URI and both read and write
                // grant flags before the activity starts.
                FileProviderUtil.grantUriPermissionToApps(
                    requireContext(), intent, Uri.parse(picture), Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            // Setting the package sends the intent straight to that app, with no chooser.
            intent.setPackage(packageName)
            startActivity(intent)
            methodCallback?.onChannelSelected(shareChannel)
            ToastUtils2.show(requireContext(), getString(com.galdatec.resource.R.string.setting_home_share_09))
        } catch (e: Exception) {
            ToastUtils2.show(requireContext(), getString(com.galdatec.resource.R.string.setting_home_share_07))
        }
    }

    /**
     * Ignores mimeType and pictureUrl when picking the type. It always uses the fixed string
     * below, even when an image is attached.
     */
    private fun shareMail() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("plain/text")
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "${shareData.title ?: ""}\n${shareData.text ?: ""}\n${shareData.url ?: ""}"
        )
        intent.putExtra(Intent.EXTRA_TITLE, shareData.title ?: "")
        // Runs only for a non-null pictureUrl; an empty string attaches nothing.
        shareData.pictureUrl?.run {
            if (isEmpty().not()) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(this))
                FileProviderUtil.grantUriPermissionToApps(
                    requireContext(), intent, Uri.parse(this), Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
        // A chooser with an empty title lets the user pick any app that handles the intent.
        val it = Intent.createChooser(intent, "")
        startActivity(it)
        // Reported right after startActivity returns, without waiting for the user to finish in
        // the chosen app.
        methodCallback?.onChannelSelected(ShareChannel.MAIL)
        ToastUtils2.show(requireContext(), getString(com.galdatec.resource.R.string.setting_home_share_09))
    }

    private fun shareMore() {
        val shareType: String = shareData.pictureUrl?.let { url ->
            if (url.isEmpty()) {
                MIME_TEXT_PLAIN
            } else {
                MIME_IMAGE_ANY
            }
        } ?: MIME_TEXT_PLAIN
        // CSV overrides the derived type even when a picture is attached, while the picture stream
        // is still added below.
        val realType = if (mimeType == MIME_TEXT_CSV) {
            MIME_TEXT_CSV
        } else {
            shareType
        }
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.setType(realType)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "${shareData.title ?: ""}\n${shareData.text ?: ""}\n${shareData.url ?: ""}"
        )
        intent.putExtra(Intent.EXTRA_TITLE, shareData.title ?: "")
        shareData.pictureUrl?.run {
            if (isEmpty().not()) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(this))
                FileProviderUtil.grantUriPermissionToApps(
                    requireContext(), intent, Uri.parse(this), Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
        val it = Intent.createChooser(intent, "")
        startActivity(it)
        methodCallback?.onChannelSelected(ShareChannel.MORE)
        ToastUtils2.show(requireContext(), getString(com.galdatec.resource.R.string.setting_home_share_09))
    }

    /**
     * A null or empty name returns false without querying the PackageManager.
     * NameNotFoundException maps to null, and so to false.
     */
    private fun isPackageInstalled(context: Context, pkgName: String?): Boolean {
        if (pkgName.isNullOrEmpty()) {
            return false
        }
        val packageInfo = try {
            context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        return packageInfo != null
    }

    companion object {
        /**
         * Columns in the tile grid: the six tiles of getAllChannels form one row of 4 and one row
         * of 2.
         */
        const val GRID_SPAN_COUNT = 4

        // 分享渠道包名
        const val TWITTER_PACKAGE = "com.twitter.android"
        const val FACEBOOK_PACKAGE = "com.facebook.katana"
        const val INSTAGRAM_PACKAGE = "com.instagram.android"

        // 分享渠道名称
        const val MESSAGE_LABEL = "Message"
        const val MAIL_LABEL = "Mail"
        const val MORE_LABEL = "More"
        const val FACEBOOK_LABEL = "Facebook"
        const val TWITTER_LABEL = "Twitter"
        const val INSTAGRAM_LABEL = "Instagram"

        // 分享类型
        const val MIME_TEXT_PLAIN = "text/plain"
        const val MIME_IMAGE_ANY = "image/*"
        const val MIME_TEXT_CSV = "text/csv"

        /**
         * Tile order follows this list's order, because buildChannelItems keeps the order of its
         * input.
         */
        fun getDefaultChannels(): List<ShareChannel> {
            return mutableListOf(ShareChannel.MESSAGE, ShareChannel.MAIL, ShareChannel.MORE)
        }

        /**
         * Lists the social apps before Message, Mail and More, so they fill the first grid row.
         */
        fun getAllChannels(): List<ShareChannel> {
            return mutableListOf(
                ShareChannel.FACEBOOK,
                ShareChannel.TWITTER,
                ShareChannel.INSTAGRAM,
                ShareChannel.MESSAGE,
                ShareChannel.MAIL,
                ShareChannel.MORE
            )
        }

        /**
         * Only builds and configures the dialog; nothing here displays it. The default channel
         * list holds every enum value, which gives the same tiles as an empty list.
         */
        @JvmStatic
        fun showDialogWithOwner(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner?,
            shareData: ShareParam,
            shareChannel: List<ShareChannel> = ShareChannel.values().toList()
        ): PetShareDialog {
            val dialog = PetShareDialog(shareData, shareChannel)
            dialog.setLifecycleOwner(lifecycleOwner)
            dialog.setFragmentManager(fragmentManager)
            dialog.setHeightRatio(0f)
            dialog.setOutCancel(true)
            dialog.setCancelable(true)
            dialog.setDraggable(true)
            dialog.setAnimStyle(com.melranix.widget.R.style.WidgetDialogAnimationOfPicker)
            return dialog
        }

        @JvmStatic
        fun showDialogWithoutOwner(
            fragmentManager: FragmentManager,
            shareData: ShareParam,
            shareChannel: List<ShareChannel> = ShareChannel.values().toList()
        ): PetShareDialog {
            // Delegates with a null lifecycle owner, so all other settings match the owner
            // variant.
            return showDialogWithOwner(fragmentManager, null, shareData, shareChannel)
        }
    }
}
