package com.evlalio.jch.account.index;

/**
 * 可提供索引字段的条目
 */
public interface Indexable {
    /**
     * 取索引字段
     */
    String getIndex();
}
