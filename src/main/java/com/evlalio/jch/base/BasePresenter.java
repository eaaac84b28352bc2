/*
 * Holds the attached view and collects RxJava subscriptions, creating the CompositeSubscription on
 * the first add; detachView drops the view and unsubscribes them all.
 */
package com.evlalio.jch.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends MvpContract.ViewCallback> implements MvpContract.Presenter<T> {
    protected T view;

    protected CompositeSubscription subscriptions;

    protected void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }


    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // The composite is not reset, so anything added after detaching is unsubscribed as soon as
        // it is added.
        this.view = null;
        unsubscribeAll();
    }
}
