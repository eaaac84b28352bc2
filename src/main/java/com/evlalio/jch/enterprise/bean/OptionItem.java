/*
 * Pairs an option name with its option value as two strings; the constructor sets both, and
 * setters can replace either later.
 */
package com.evlalio.jch.enterprise.bean;

public class OptionItem {
    private String optionName;
    private String optionValue;

    public OptionItem(String optionName, String optionValue) {
        this.optionName = optionName;
        this.optionValue = optionValue;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}
