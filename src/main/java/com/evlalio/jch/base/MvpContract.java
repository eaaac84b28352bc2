/*
 * Declares the view callbacks and the presenter attach and detach contract that BasePresenter
 * implements.
 */
package com.evlalio.jch.base;

public interface MvpContract {
    interface ViewCallback {
        void complete();

        void showError();

    }

    interface Presenter<T> {
        void attachView(T view);

        void detachView();

    }
}
