package app.route3;

import android.content.Context;

import annotation.NonNull2;

/**
 * Turns a scheme URL into a handler once the permission step for that URL has run.
 */
public interface PermissionRequester {
    @NonNull2
    UrlHandler requestPermission(@NonNull2 Context context, @NonNull2 SchemeUrl url);
}
