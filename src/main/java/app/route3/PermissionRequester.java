/*
 * Single-method contract: given a Context and a SchemeUrl, return a non-null UrlHandler.
 */
package app.route3;

import android.content.Context;

import androidx.annotation.NonNull;

public interface PermissionRequester {
    @NonNull
    UrlHandler requestPermission(@NonNull Context context, @NonNull SchemeUrl url);
}
