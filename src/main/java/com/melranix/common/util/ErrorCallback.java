/*
 * Same five-method listener as Callback, but onError takes any Throwable; EmptyErrorCallback gives
 * no-op versions of all five to extend.
 */
package com.melranix.common.util;

public interface ErrorCallback<T> {
    /**
     * 开始执行命令
     */
    void onStart();

    /**
     * 执行命令被取消
     */
    void onCancel();

    /**
     * 执行遇到异常
     * @param exception 错误类详情见 {@link Throwable}
     */
    void onError(Throwable exception);

    /**
     * 命令执行完成结果
     */
    void onFinish();

    /**
     * 命令执行成功
     */
    void onSuccess(T obj);

    class EmptyErrorCallback<T> implements ErrorCallback<T> {

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(Throwable exception) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(T obj) {

        }
    }
}
