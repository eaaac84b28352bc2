/*
 * Holds one comment-list response: a message, a code and a list of DataBean, one per comment. Each
 * entry has the commenter's nickname and avatar, a grade, a vehicle name, a fix project name, the
 * comment text, its time and a list of image strings. All fields are set through setters and read
 * through getters with no conversion, so commentTime stays whatever string it was given and grade
 * stays a double.
 */
package com.evlalio.jch.enterprise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an enterprise's comments.
 */
public class EnterpriseCommentBean implements Serializable {

    private String msg;
    private int code;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String nickname;
        private String avatar;
        /**
         * A double, so a grade such as 4.5 keeps its fraction; 0.0 until set.
         */
        private double grade;
        private String vehicleName;
        private String vehicleFixProjectName;
        private String comment;
        /**
         * Kept as a string; this class neither parses nor formats it.
         */
        private String commentTime;
        /**
         * Null unless set; the getter returns the stored list itself, so changes to it show in the
         * bean.
         */
        private List<String> images;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getGrade() {
            return grade;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public String getVehicleFixProjectName() {
            return vehicleFixProjectName;
        }

        public void setVehicleFixProjectName(String vehicleFixProjectName) {
            this.vehicleFixProjectName = vehicleFixProjectName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
