/*
 * Lets indexing code fetch the Indexable entry at a given list position.
 */
package com.evlalio.jch.account.index;

/**
 * 通过position获取索引条目
 */
public interface IndexItemSource {
    Indexable getItem(int position);
}
