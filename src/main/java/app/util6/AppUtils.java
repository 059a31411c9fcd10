/*
 * Static helpers shared across the app: null-tolerant equality, size and membership checks over
 * strings, collections, maps, iterators, enumerations and arrays, URI parsing and query editing,
 * DownloadManager request setup, and a time-based toast throttle used by exit-on-double-back. The
 * RxJava part wraps a ConnectionSelector or ConnectionListener in an Observer that records its
 * Disposable in a SerialDisposable. subscribeWithCallback and subscribeWithListener pair that
 * Observer with observeOn on the main thread and hand back the SerialDisposable for cancelling.
 * The throttle keeps its last-shown time in the static lastToastTime, which every caller shares.
 */
package app.util6;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import common.ConnectionListener;
import common.ConnectionSelector;
import common.SubscriptionPair;
import common.ThreadUtils;
import app.widget.util.WrapperException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.SerialDisposable;

import java.io.File;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/*app 全局的方法*/

@SuppressWarnings({"unused", "deprecation"})
public class AppUtils {

    public static final String RESOURCE_URI_PREFIX = ContentResolver.SCHEME_ANDROID_RESOURCE + "://";

    // Milliseconds of the last toast shown by showToastThrottled, shared by all callers. It starts
    // at 0, so a first call shows the toast, and a toast from one screen also opens the repeat
    // window for another.
    public static long lastToastTime;

    /*null 安全的比对方式：两者都为 null 时返回 true*/
    public static boolean safeEquals(Object left, Object right) {
        // Delegates to left.equals, so equality follows the left object's rules; when left is null
        // only a null right matches.
        return left != null ? left.equals(right) : right == null;
    }

    /*按照 = 分割，取得第二段，然后删除所有的 "*/
    public static String extractQueryValue(String queryString, String defaultValue) {
        if (TextUtils.isEmpty(queryString)) return defaultValue;

        // Splits on every =, so for a=b=c the result is b; only the text between the first and
        // second = is kept.
        String[] pieces = TextUtils.split(queryString, "=");
        // Input with no = yields a single piece and falls back to defaultValue.
        if (pieces.length < 2) return defaultValue;

        // Example: id="42" splits into id and "42", and removing every double quote returns 42.
        return pieces[1].replaceAll("\"", "");
    }

    /*在时间间隔内重复调用时回调 onSuccess，否则显示 toast*/
    public static void showToastThrottled(Context context, int interval, String content, final ConnectionSelector<Void> connection) {
        // interval is in milliseconds, and a call within interval of the last shown toast,
        // boundary included, counts as a repeat. Example with 2000: a toast at t=0 makes a call at
        // t=1500 fire onSuccess, while a call at t=2500 shows the toast again.
        boolean tooShort = System.currentTimeMillis() - lastToastTime <= interval;
        if (tooShort) {
            // The repeat path leaves lastToastTime unchanged, so the window is measured from the
            // last toast, not from the latest call.
            connection.onSuccess(null);
            return;
        }

        lastToastTime = System.currentTimeMillis();
        ViewFinder.showToast(context, content, Toast.LENGTH_SHORT);
    }

    public static String toStringOrNull(Object object) {
        return object == null ? null : object.toString();
    }

    /*如果被 dispose 了就不执行*/
    public static void disposeQuietly(Disposable disposable) {
        // Null handles and handles that are already disposed are ignored.
        if (disposable == null || disposable.isDisposed()) return;
        disposable.dispose();
    }

    public static String resourceUri(Context context, int resId) {
        return RESOURCE_URI_PREFIX + context.getPackageName() + File.separator + resId;
    }

    public static boolean isUriWithScheme(String uri) {
        return hasScheme(Uri.parse(uri));
    }

    public static boolean hasScheme(Uri uri) {
        return !TextUtils.isEmpty(uri.getScheme());
    }

    /*返回 authority 是否和 base 位于同一个站点*/
    public static boolean isAuthorityMatch(String base, String target) {
        Uri targetUri = Uri.parse(target);
        // Relative targets and targets without an authority never match.
        boolean isAbsolute = hasScheme(targetUri);
        if (!isAbsolute) return false;

        String authority = targetUri.getAuthority();
        boolean isHeadless = TextUtils.isEmpty(authority);
        if (isHeadless) return false;

        // The comparison is exact and case-sensitive on the whole authority, so a port or user
        // info in the target makes it differ from a bare host in base.
        return base.contentEquals(authority);
    }

    // Returns the character count for text, the entry count for collections and maps, the element
    // count for arrays of any component type, 0 for null, and -1 for any other type.
    public static int sizeOf(Object container) {
        if (container == null) return 0;

        if (container instanceof CharSequence) return ((CharSequence) container).length();
        if (container instanceof Collection<?>) return ((Collection<?>) container).size();
        if (container instanceof Map<?, ?>) return ((Map<?, ?>) container).size();
        // Counting walks the iterator to its end, so the caller cannot read those elements again;
        // the Enumeration branch below does the same.
        if (container instanceof Iterator<?>) {
            Iterator<?> iterator = (Iterator<?>) container;
            int count = 0;
            while (iterator.hasNext()) {
                count++;
                iterator.next();
            }
            return count;
        }
        if (container instanceof Enumeration<?>) {
            Enumeration<?> enumeration = (Enumeration<?>) container;
            int count = 0;
            while (enumeration.hasMoreElements()) {
                count++;
                enumeration.nextElement();
            }
            return count;
        }
        if (container.getClass().isArray()) return Array.getLength(container);

        return -1;
    }

    public static boolean containsElement(Object collection, Object element) {
        if (collection == null) return false;
        // For a String, the element's toString is searched as a substring, so 42 is found in 1423.
        if (collection instanceof String) {
            if (element == null) return false;
            return ((String) collection).contains(element.toString());
        }
        if (collection instanceof Collection<?>) return ((Collection<?>) collection).contains(element);
        // Maps are searched by value, not by key.
        if (collection instanceof Map<?, ?>) return ((Map<?, ?>) collection).values().contains(element);
        // Iterators and enumerations are consumed up to and including the first match.
        if (collection instanceof Iterator<?>) {
            Iterator<?> iterator = (Iterator<?>) collection;
            while (iterator.hasNext()) {
                if (safeEquals(iterator.next(), element)) return true;
            }
            return false;
        }
        if (collection instanceof Enumeration<?>) {
            Enumeration<?> enumeration = (Enumeration<?>) collection;
            while (enumeration.hasMoreElements()) {
                if (safeEquals(enumeration.nextElement(), element)) return true;
            }
            return false;
        }
        // Arrays, primitive ones included, are read through reflection, and each entry is boxed
        // before safeEquals.
        if (collection.getClass().isArray()) {
            int length = Array.getLength(collection);
            for (int i = 0; i < length; i++) {
                if (safeEquals(Array.get(collection, i), element)) return true;
            }
        }

        return false;
    }

    /*常用于退出程序。有一个字符串提示*/
    public static void exitOnDoubleBack(final Activity context) {
        // The first back press shows the prompt; a second press within 2000 ms runs onSuccess and
        // finishes the Activity.
        showToastThrottled(context, 2000, "再按一次退出程序！", new ConnectionSelector.SimpleCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                context.finish();
            }
        });
    }

    /*下载有关*/

    public static long enqueueDownloadToPublicDir(Context context, String name, String uri, String type, String filename) {
        Uri uriTarget = Uri.parse(uri);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = createDownloadRequest(name, uriTarget, DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // type names the shared external directory, such as Environment.DIRECTORY_DOWNLOADS, and
        // filename names the file inside it. The id returned by enqueue identifies this download
        // in later DownloadManager queries.
        request.setDestinationInExternalPublicDir(type, filename);
        return manager.enqueue(request);
    }

    public static long enqueueDownloadToFilesDir(Context context, String name, String uri, String type, String filename) {
        Uri uriTarget = Uri.parse(uri);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = createDownloadRequest(name, uriTarget, DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Builds the same request, but saves under this app's external files directory for type
        // instead of a shared public one.
        request.setDestinationInExternalFilesDir(context, type, filename);
        return manager.enqueue(request);
    }

    public static DownloadManager.Request createDownloadRequest(String name, Uri uri, int visibility) {
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Both Wi-Fi and mobile data are allowed, so the download does not wait for Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        request.setTitle(name);
        request.setNotificationVisibility(visibility);
        /*在系统的下载界面中显示*/
        request.setVisibleInDownloadsUi(true);
        return request;
    }

    /*给 url 添加 query string*/
    public static String addQueryParam(String oldUrl, String key, String value) {
        // Strings without a scheme, such as relative paths, are returned untouched.
        if (!isUriWithScheme(oldUrl)) return oldUrl;

        Uri oldUri = Uri.parse(oldUrl);
        // getBooleanQueryParameter is true when key is present with any value other than false or
        // 0, and in that case the original string is returned.
        boolean paramExist = oldUri.getBooleanQueryParameter(key, false);
        if (paramExist) return oldUrl;

        Uri.Builder builder = new Uri.Builder();
        // Rebuilds from the encoded parts so existing escaping is kept. encodedQuery must be set
        // before appendQueryParameter, which encodes key and value and adds them after it.
        // Example: query a=1 plus key b and value x y gives a=1&b=x%20y, and the fragment is kept.
        String newUrl = builder
                .scheme(oldUri.getScheme())
                .encodedAuthority(oldUri.getEncodedAuthority())
                .encodedPath(oldUri.getEncodedPath())
                .encodedQuery(oldUri.getEncodedQuery())
                .appendQueryParameter(key, value)
                .encodedFragment(oldUri.getEncodedFragment())
                .build()
                .toString();

        return newUrl;
    }

    public static <T> SubscriptionPair createCallbackObserver(final ConnectionSelector<T> callback) {
        // The SerialDisposable is returned before subscription. Disposing it early still cancels,
        // because a disposed SerialDisposable disposes whatever is later put into it.
        final SerialDisposable serial = new SerialDisposable();
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                /*记录 disposable*/
                serial.replace(disposable);

                // onSubscribe runs on the thread that calls subscribe, not on the observeOn
                // scheduler, so onStart is posted through ThreadUtils.runOnMainThread.
                if (callback != null) ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
            }

            @Override
            public void onComplete() {
                // Completion calls only onFinish. hideLoading runs on each onNext or onError, so a
                // stream that completes with no items never calls it here.
                if (callback != null) callback.onFinish();
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors reach the callback wrapped in WrapperException, and onFinish is not
                // called after an error.
                if (callback != null) {
                    callback.hideLoading();
                    callback.onError(new WrapperException(throwable));
                }
            }

            @Override
            public void onNext(T object) {
                // Each emitted item calls hideLoading and then onSuccess, so a stream with several
                // items calls both once per item.
                if (callback != null) {
                    callback.hideLoading();
                    callback.onSuccess(object);
                }
            }
        };

        return new SubscriptionPair(observer, serial);
    }

    public static <T> Disposable subscribeWithCallback(Observable<T> observable, ConnectionSelector<T> callback) {
        SubscriptionPair pair = createCallbackObserver(callback);
        // observeOn moves onNext, onError and onComplete to the Android main thread; the returned
        // SerialDisposable cancels the subscription.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(pair.observer);
        return pair.disposable;
    }

    public static <T> SubscriptionPair createListenerObserver(final ConnectionListener<T> listener) {
        // Mirrors createCallbackObserver, except that onError passes the throwable to the listener
        // as is, without wrapping.
        final SerialDisposable serial = new SerialDisposable();
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                serial.replace(disposable);
                if (listener != null) ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }

            @Override
            public void onComplete() {
                if (listener != null) listener.onFinish();
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.hideLoading();
                    listener.onError(throwable);
                }
            }

            @Override
            public void onNext(T object) {
                if (listener != null) {
                    listener.hideLoading();
                    listener.onSuccess(object);
                }
            }
        };

        return new SubscriptionPair(observer, serial);
    }

    /*订阅，等待数据返回*/
    public static <T> Disposable subscribeWithListener(Observable<T> observable, ConnectionListener<T> listener) {
        SubscriptionPair pair = createListenerObserver(listener);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(pair.observer);
        return pair.disposable;
    }
}
