/*
 * Index entry that pairs a display name with its sort letters. The name is the target text given
 * to the indexlib base class, and the sort letters are returned as the Indexable index.
 */
package com.evlalio.jch.account.bean;

import com.evlalio.jch.account.index.Indexable;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 索引条目实体类
 */

public class IndexItemBean extends BaseIndexPinyinBean implements Indexable {
    /**
     * 显示的名称
     */
    private String name;
    /**
     * 排序字母
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String getTarget() {
        return name;
    }

    @Override
    public String getIndex() {
        // Returns sortLetters unchanged, so this is null if setSortLetters was never called.
        return sortLetters;
    }
}
