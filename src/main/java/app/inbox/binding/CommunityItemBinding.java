/*
 * Abstract holder of the six view references of one community message row. A subclass finds the
 * views and passes them to the constructor, which keeps them in final public fields so that
 * callers can fill them directly. It declares no layout variables.
 */
package app.inbox.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for one row of the community message list: avatar, nickname, title, body, time and the
 * divider between title and body.
 */
public abstract class CommunityItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imCommunityAvatar;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View divider;

    public CommunityItemBinding(Object _bindingComponent, View root, int _localFieldCount,
            ImageView imCommunityAvatar, TextView tvNickName, TextView tvTitle, TextView tvBody,
            TextView tvTime, View divider
    ) {
        // _localFieldCount is the number of observables the subclass tracks;
        // CommunityItemBindingImpl passes 0.
        super(_bindingComponent, root, _localFieldCount);
        this.imCommunityAvatar = imCommunityAvatar;
        this.tvNickName = tvNickName;
        this.tvTitle = tvTitle;
        this.tvBody = tvBody;
        this.tvTime = tvTime;
        this.divider = divider;
    }
}
