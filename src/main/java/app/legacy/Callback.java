/*
 * Lifecycle callback for a request that produces a T: start, cancel, finish, success with the
 * result, and error carrying a WrappedException. The interface itself enforces no call order.
 * LogCallback logs errors and results under a tag, and EmptyCallback ignores every event.
 */
package app.legacy;

import androidx.annotation.NonNull;

import app.logging.LogHelper;
import com.melranix.common.util.WrappedException;

/**
 * 请求结果回调
 *
 * @param <T> 结果类型
 */
@Deprecated(since = "use com.melranix.common.util.Callback instead")
public interface Callback<T> {

    void onStart();

    void onCancel();

    void onError(WrappedException e);

    void onFinish();

    void onSuccess(T result);

    /**
     * 一个输出日志的示例，用于 只需要日志来处理 onError 等方法的情况
     */
    class LogCallback<T> implements Callback<T> {

        /**
         * Public and non-final, so the tag can be changed after construction.
         */
        public String tag;

        public LogCallback(String tag){
            this.tag = tag;
        }

        public LogCallback() {
            // The default tag is this nested class's simple name.
            this.tag = LogCallback.class.getSimpleName();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(@NonNull WrappedException e) {
            // Logs at warn level with the exception's message and the exception itself.
            LogHelper.logWarnOther(tag, e.getMessage(), e);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(T result) {
            // result is concatenated, so its toString is logged, and a null result prints as null.
            LogHelper.logDebugOther(tag, " onSuccess :" + result);
        }

    }


    /**
     * 无操作的示例
     */
    class EmptyCallback<T> implements Callback<T> {

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(WrappedException e) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(T result) {

        }
    }

}
