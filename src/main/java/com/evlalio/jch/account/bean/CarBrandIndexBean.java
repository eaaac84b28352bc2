/*
 * Header entry for a pinyin-indexed brand list. It carries the hot-brand list and a recent-item
 * list, and it reports a fixed suspension tag instead of deriving one from text. The
 * three-argument constructor stores the hot list and the tag, and hands baseIndexTag to the base
 * class. The hot-list and tag setters return this, so they can be chained.
 */
package com.evlalio.jch.account.bean;

import com.evlalio.jch.enterprise.bean.OptionItem;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 车辆品牌索引的头部条目，不转换拼音
 */

public class CarBrandIndexBean extends BaseIndexPinyinBean {
    private List<QueryHotCarBrandBean.DataBean> hotCarList;
    private String suspensionTag;
    private List<OptionItem> latelyCarList;

    public List<OptionItem> getLatelyCarList() {
        return latelyCarList;
    }

    public void setLatelyCarList(List<OptionItem> latelyCarList) {
        this.latelyCarList = latelyCarList;
    }

    public CarBrandIndexBean() {
    }

    public CarBrandIndexBean(List<QueryHotCarBrandBean.DataBean> hotCarList, String suspensionTag, String baseIndexTag) {
        this.hotCarList = hotCarList;
        this.suspensionTag = suspensionTag;
        // The base index tag is held by the base class, so it is set through the inherited setter
        // rather than a field here.
        setBaseIndexTag(baseIndexTag);
    }

    public List<QueryHotCarBrandBean.DataBean> getHotCarList() {
        return hotCarList;
    }

    public CarBrandIndexBean setHotCarList(List<QueryHotCarBrandBean.DataBean> hotCarList) {
        this.hotCarList = hotCarList;
        return this;
    }

    public CarBrandIndexBean setSuspensionTag(String suspensionTag) {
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
        // Returns false, so this entry is not converted to pinyin. Its suspension and base index
        // tags must be supplied by the constructor or setters instead.
        return false;
    }
}
