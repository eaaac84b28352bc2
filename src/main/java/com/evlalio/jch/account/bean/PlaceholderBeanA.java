package com.evlalio.jch.account.bean;

/**
 * 占位数据 A
 */
public class PlaceholderBeanA {
}
