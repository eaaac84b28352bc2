/*
 * Plain holder for a red packet's name, use condition and amount. Each value is kept as a String,
 * with getters and setters and no checks.
 */
package com.evlalio.jch.account.bean;

public class RedpackBean {
    /**
     * 红包名称
     */
    private String redpackName;
    /**
     * 红包使用条件
     */
    private String redpackUseCondition;
    /**
     * 红包金额
     */
    private String redpackMoney;

    public String getRedpackName() {
        return redpackName;
    }

    public void setRedpackName(String redpackName) {
        this.redpackName = redpackName;
    }

    public String getRedpackUseCondition() {
        return redpackUseCondition;
    }

    public void setRedpackUseCondition(String redpackUseCondition) {
        this.redpackUseCondition = redpackUseCondition;
    }

    /**
     * The amount is an unparsed String, so any arithmetic needs the caller to parse it first. It
     * is null until set.
     */
    public String getRedpackMoney() {
        return redpackMoney;
    }

    public void setRedpackMoney(String redpackMoney) {
        this.redpackMoney = redpackMoney;
    }
}
