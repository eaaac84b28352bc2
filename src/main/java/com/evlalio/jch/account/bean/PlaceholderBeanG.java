package com.evlalio.jch.account.bean;

/**
 * 占位数据 G
 */
public class PlaceholderBeanG {
}
