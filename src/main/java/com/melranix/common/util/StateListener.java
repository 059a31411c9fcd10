/*
 * Callback contract for an operation's start, progress, success, failure and finish, with one type
 * T for all three values; EmptyStateListener makes every callback a no-op for selective
 * overriding.
 */
package com.melranix.common.util;

public interface StateListener<T> {

    void onStart();

    void onFinish();

    void onSuccess(T result);

    void onFailure(T error);

    void onProgress(T progress);

    class EmptyStateListener<T> implements StateListener<T> {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onFailure(T error) {
        }

        @Override
        public void onProgress(T progress) {
        }
    }
}
