package com.evlalio.jch.account.bean;

/**
 * 占位数据 D
 */
public class PlaceholderBeanD {
}
