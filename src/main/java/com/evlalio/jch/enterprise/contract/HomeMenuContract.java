/*
 * Pairs a presenter that loads the home menu categories, taking no arguments, with a view that
 * gets the category list or a failure message. The entries are HomeMenuCategoryBean.DataBean from
 * the account bean package.
 */
package com.evlalio.jch.enterprise.contract;

import com.evlalio.jch.account.bean.HomeMenuCategoryBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

/**
 * Contract for loading the categories behind the home menu.
 */
public interface HomeMenuContract {
    interface HomeMenuPresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取菜单item分类
         */
        void getHomeMenuCategoryRequestOperation();
    }

    interface HomeMenuView extends MvpContract.ViewCallback {
        void getHomeMenuCategorySuccess(List<HomeMenuCategoryBean.DataBean> data);

        void getMsgFail(String msg);
    }
}
