/*
 * Pairs a presenter with three paged loads with a view that has one success callback per load and
 * one shared getMsgFail. The loads are nearby by coordinates, discovery by category and sort, and
 * search by name, and each also takes a region and a page. Discovery and search both return
 * DiscoveryEnterpriseBean entries, so one list can show either; nearby returns
 * NearbyEnterpriseBean entries. Every argument, coordinates included, is a String.
 */
package com.evlalio.jch.enterprise.contract;

import com.evlalio.jch.base.MvpContract;
import com.evlalio.jch.enterprise.bean.DiscoveryEnterpriseBean;
import com.evlalio.jch.enterprise.bean.NearbyEnterpriseBean;

import java.util.List;

/**
 * Contract for the paged enterprise lists: nearby, discovery (region, category, sort) and search
 * by name.
 */
public interface EnterpriseContract {
    interface EnterprisePresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取附近企业
         */
        void getNearbyEnterpriseRequestOperation(String region, String lng, String lat, String page);

        /**
         * 获取发现企业
         */
        void getDiscoveryEnterpriseRequestOperation(String region, String category, String sort, String page);

        /**
         * 获取搜索企业
         */
        void getSearchEnterpriseRequestOperation(String region, String entName, String page);
    }

    interface EnterpriseView extends MvpContract.ViewCallback {
        void getNearbyEnterpriseSuccess(List<NearbyEnterpriseBean.DataBean> data);

        void getDiscoveryEnterpriseSuccess(List<DiscoveryEnterpriseBean.DataBean> data);

        void getSearchEnterpriseSuccess(List<DiscoveryEnterpriseBean.DataBean> data);

        void getMsgFail(String msg);
    }
}
