/*
 * Carries the stored evaluation of one repair inside the usual msg/code envelope: an overall
 * grade, four aspect scores, a written comment and a list of image strings.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The evaluation already given for one repair.
 */
public class CheckEvaluateBean implements Serializable {

    private String msg;
    private int code;
    /**
     * A single object rather than a list, since there is one evaluation per repair; null until
     * set.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The overall score is stored on its own; nothing here derives it from the four aspect
         * scores below.
         */
        private float grade;
        /**
         * Quality, environment, price and efficiency each default to 0 until set, so a score of 0
         * cannot be told apart from a missing one.
         */
        private float quality;
        private float environment;
        private float price;
        private float efficiency;
        /**
         * Free text with no length check here; null until set.
         */
        private String comment;
        /**
         * One string per picture, kept in reply order; null until set, so check before reading its
         * size.
         */
        private List<String> images;

        public float getGrade() {
            return grade;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public float getQuality() {
            return quality;
        }

        public void setQuality(float quality) {
            this.quality = quality;
        }

        public float getEnvironment() {
            return environment;
        }

        public void setEnvironment(float environment) {
            this.environment = environment;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getEfficiency() {
            return efficiency;
        }

        public void setEfficiency(float efficiency) {
            this.efficiency = efficiency;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
