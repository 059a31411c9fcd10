/*
 * Declares a listener with five methods: start, cancel, error with a WrappedException, finish, and
 * success with a typed result. EmptyCallback implements all of them as no-ops, so subclasses
 * override only what they need. LoggingCallback logs errors as warnings and results as debug lines
 * under a tag.
 */
package com.melranix.common.util;

import androidx.annotation.NonNull;

import app.logging.LogHelper;

public interface Callback<T>{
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
         * @param exception 错误类详情见 {@link WrappedException}
         */
        void onError(WrappedException exception);

        /**
         * 命令执行完成结果
         */
        void onFinish();

        /**
         * 命令执行成功
         */
        void onSuccess(T obj);



        class EmptyCallback<T> implements Callback<T> {

                @Override
                public void onStart() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(WrappedException exception) {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(T obj) {

                }
        }

        class LoggingCallback<T> implements Callback<T> {

                public String tag;

                public LoggingCallback(String tag) {
                        this.tag = tag;
                }

                public LoggingCallback() {
                        // The default tag comes from the class literal, so subclasses also log as
                        // "LoggingCallback".
                        this.tag = LoggingCallback.class.getSimpleName();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(@NonNull WrappedException exception) {
                        LogHelper.logWarnOther(tag, exception.getMessage(), exception);
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(T obj) {
                        // The result is joined with string concatenation, so a null result logs as
                        // "null".
                        LogHelper.logDebugOther(tag, " onSuccess :" + obj);
                }
        }
}
