/*
 * Response model for one repair-comment detail. The code and msg wrap a DataBean holding one
 * repair record, a list of changed parts and a list of repair projects. Every class in the tree
 * implements Serializable, so the whole response can be written with Java serialization only while
 * each nested type keeps implementing it.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

public class RepairCommentDetailBean implements Serializable {

    private String msg;
    /**
     * Kept as an int with no checks here. It reads zero when never set.
     */
    private int code;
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

    /**
     * Payload of the response. The record and both lists are null until set, so callers must check
     * before iterating.
     */
    public static class DataBean implements Serializable {

        private FixRecordBean fixRecord;
        private List<ChangePartsBean> changeParts;
        private List<FixProjectBean> fixProject;

        public FixRecordBean getFixRecord() {
            return fixRecord;
        }

        public void setFixRecord(FixRecordBean fixRecord) {
            this.fixRecord = fixRecord;
        }

        public List<ChangePartsBean> getChangeParts() {
            return changeParts;
        }

        public void setChangeParts(List<ChangePartsBean> changeParts) {
            this.changeParts = changeParts;
        }

        public List<FixProjectBean> getFixProject() {
            return fixProject;
        }

        public void setFixProject(List<FixProjectBean> fixProject) {
            this.fixProject = fixProject;
        }

        /**
         * The repair record itself: description, date and enterprise name as Strings, plus a
         * boolean for whether a comment exists.
         */
        public static class FixRecordBean implements Serializable {

            private String vehicleFixDescription;
            private String vehicleFixDate;
            private String enterpriseName;
            private boolean isComment;

            /**
             * The accessor pair is isIsComment and setIsComment for the field isComment. Renaming
             * either one changes the bean property name derived from the accessors. The value
             * defaults to false when never set.
             */
            public boolean isIsComment() {
                return isComment;
            }

            public void setIsComment(boolean isComment) {
                this.isComment = isComment;
            }

            public String getVehicleFixDescription() {
                return vehicleFixDescription;
            }

            public void setVehicleFixDescription(String vehicleFixDescription) {
                this.vehicleFixDescription = vehicleFixDescription;
            }

            public String getVehicleFixDate() {
                return vehicleFixDate;
            }

            public void setVehicleFixDate(String vehicleFixDate) {
                this.vehicleFixDate = vehicleFixDate;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }
        }

        /**
         * One replaced part: id, name and part number as Strings, and a count as an int.
         * vehiclePartsNumber is a String while vehiclePartsNum is an int. They are separate fields
         * with near-identical names, and the int reads zero when never set.
         */
        public static class ChangePartsBean implements Serializable {

            private String vehicleChangePartsId;
            private String vehiclePartsName;
            private String vehiclePartsNumber;
            private int vehiclePartsNum;

            public String getVehicleChangePartsId() {
                return vehicleChangePartsId;
            }

            public void setVehicleChangePartsId(String vehicleChangePartsId) {
                this.vehicleChangePartsId = vehicleChangePartsId;
            }

            public String getVehiclePartsName() {
                return vehiclePartsName;
            }

            public void setVehiclePartsName(String vehiclePartsName) {
                this.vehiclePartsName = vehiclePartsName;
            }

            public String getVehiclePartsNumber() {
                return vehiclePartsNumber;
            }

            public void setVehiclePartsNumber(String vehiclePartsNumber) {
                this.vehiclePartsNumber = vehiclePartsNumber;
            }

            public int getVehiclePartsNum() {
                return vehiclePartsNum;
            }

            public void setVehiclePartsNum(int vehiclePartsNum) {
                this.vehiclePartsNum = vehiclePartsNum;
            }
        }

        /**
         * One repair project: id and name as Strings and working hours as a double. Fractional
         * hours such as 1.5 are kept exactly as given, and the hours read 0.0 when never set.
         */
        public static class FixProjectBean implements Serializable {

            private String vehicleFixProjectId;
            private String vehicleFixProjectName;
            private double vehicleFixWorkingHours;

            public String getVehicleFixProjectId() {
                return vehicleFixProjectId;
            }

            public void setVehicleFixProjectId(String vehicleFixProjectId) {
                this.vehicleFixProjectId = vehicleFixProjectId;
            }

            public String getVehicleFixProjectName() {
                return vehicleFixProjectName;
            }

            public void setVehicleFixProjectName(String vehicleFixProjectName) {
                this.vehicleFixProjectName = vehicleFixProjectName;
            }

            public double getVehicleFixWorkingHours() {
                return vehicleFixWorkingHours;
            }

            public void setVehicleFixWorkingHours(double vehicleFixWorkingHours) {
                this.vehicleFixWorkingHours = vehicleFixWorkingHours;
            }
        }
    }
}
