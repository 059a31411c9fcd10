/*
 * Runtime exception that keeps its cause in an ExceptionHelper, not the standard cause slot. The
 * constructor gives only the message to the superclass, so getSuperCause returns null unless
 * initCause sets one, while getCause and toString defer to the helper. The null checks cover calls
 * made before the constructor assigns the helper.
 */
package com.melranix.common.util;

import androidx.annotation.NonNull;

public class ChainedRuntimeException extends RuntimeException implements ChainedThrowable {
    private ExceptionHelper mExceptionHelper;

    public ChainedRuntimeException(String desc, Throwable cause) {
        super(desc);
        mExceptionHelper = ExceptionHelper.create(cause);
    }

    public ChainedRuntimeException(Throwable cause) {
        // The message is taken from cause, so a null cause throws NullPointerException here.
        this(cause.getMessage(), cause);
    }

    public Throwable getSuperCause() {
        return super.getCause();
    }

    public Throwable getHelperCause() {
        return mExceptionHelper.getThrowable();
    }

    public void setHelperCause(Throwable throwable) {
        mExceptionHelper.setThrowable(throwable);
    }

    @Override
    public Throwable getCause() {
        if (mExceptionHelper == null) {
            return super.getCause();
        } else {
            return mExceptionHelper.getRealCause();
        }
    }

    @NonNull
    @Override
    public String toString() {
        if (mExceptionHelper != null && mExceptionHelper.getThrowable() != null) {
            return mExceptionHelper.describe(this);
        } else {
            return super.toString();
        }
    }
}
