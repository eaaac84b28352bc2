/*
 * Header entry for a pinyin-indexed city list. It holds hot cities and recently used cities, and
 * it reports a fixed suspension tag rather than one derived from text. The three-argument
 * constructor stores the hot list and the tag, and passes baseIndexTag to the base class. The
 * city-list and tag setters return this for chaining.
 */
package com.evlalio.jch.account.bean;

import com.evlalio.jch.enterprise.bean.CityBean;
import com.evlalio.jch.enterprise.bean.HotCityBean;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class CityIndexBean extends BaseIndexPinyinBean {
    private List<HotCityBean.DataBean> cityList;
    private String suspensionTag;
    private List<CityBean> latelyCityList;

    public List<CityBean> getLatelyCityList() {
        return latelyCityList;
    }

    public void setLatelyCityList(List<CityBean> latelyCityList) {
        this.latelyCityList = latelyCityList;
    }

    public CityIndexBean() {
    }

    public CityIndexBean(List<HotCityBean.DataBean> cityList, String suspensionTag, String baseIndexTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(baseIndexTag);
    }

    public List<HotCityBean.DataBean> getCityList() {
        return cityList;
    }

    public CityIndexBean setCityList(List<HotCityBean.DataBean> cityList) {
        this.cityList = cityList;
        return this;
    }

    public CityIndexBean setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        // No pinyin conversion applies to this entry, because getTarget gives null. Its tags
        // therefore have to be set explicitly.
        return false;
    }
}
