/*
 * Request callback like Callback, except that onError accepts any Throwable instead of a
 * WrappedException. EmptyCallback2 implements every method as a no-op, so a subclass can override
 * only the events it handles.
 */
package app.legacy;

/**
 * 异常抛出类型更广的 Callback,
 */
@Deprecated(since = "use com.melranix.common.util.Callback2 instead")
public interface Callback2<T> {

    void onStart();

    void onCancel();

    void onError(Throwable e);

    void onFinish();

    void onSuccess(T result);

    /**
     * 无操作的示例
     */
    class EmptyCallback2<T> implements Callback2<T> {

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(T result) {

        }
    }

}
