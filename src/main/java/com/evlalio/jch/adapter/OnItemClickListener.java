/*
 * Callback for taps and long presses on adapter rows. It receives the parent view, the tapped
 * view, the row's item and its position.
 */
package com.evlalio.jch.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T>
{
	void onItemClick(ViewGroup parent, View view, T item, int position);
	/**
	 * 返回值为true则说明已经消费此事件，return false则说明此事件未消费，将会继续响应OnItemClickListener<br>
	 */
	boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
