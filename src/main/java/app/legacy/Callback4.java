/*
 * Callback for a data source, with start and cancel events plus three data events that each pass a
 * T; no call order is defined here. EmptyCallback4 makes every event a no-op.
 */
package app.legacy;

@Deprecated(since = "use com.melranix.common.util.Callback4 instead")
public interface Callback4<T> {

    void onStart();

    void onCancel();

    void onReceive(T data);

    void onChange(T data);

    void onPartial(T data);


    /**
     * 无操作的示例
     */
    class EmptyCallback4<T> implements Callback4<T> {

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onReceive(T data) {

        }

        @Override
        public void onChange(T data) {

        }

        @Override
        public void onPartial(T data) {

        }
    }

}
