/*
 * Carries the result flag, the message and one profile as plain text values. The outer class and
 * DataBean both implement Serializable, because Java serialization of the outer object also writes
 * the nested Data, and a non-serializable DataBean would make that throw. Neither class declares
 * serialVersionUID, so the JVM derives one from each class's shape, and changing the fields
 * changes it. TeacherBean inherits all of this unchanged.
 */
package com.nortatia.educationlive.bean;

import java.io.Serializable;

/**
 * Reply to GetStudentMsg: the account's profile. Serializable, because Fragment_Me hands it to the
 * user centre as an Intent extra.
 */
public class GetStudentMsgBean implements Serializable {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    /**
     * Data is printed through DataBean's own toString, which DataBean does not override, so the
     * nested profile shows as a class name and hash rather than its values.
     */
    @Override
    public String toString() {
        return "GetStudentMsgBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                '}';
    }

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Every value is text: Sex is "true"/"false", RoleId and DepartmentId are ids, HeadImg is a
     * server-relative path.
     */
    public static class DataBean implements Serializable {
        private String AccountName;
        private String Contact;
        private String Phone;
        /**
         * To use Sex as a flag, compare it with "true" or pass it to Boolean.parseBoolean, which
         * ignores case and treats anything else, null included, as false.
         */
        private String Sex;
        private String Email;
        private String Duty;
        private String RoleName;
        private String RoleId;
        private String Hospital;
        private String DepartmentId;
        private String Departments;
        private String OtherDepartment;
        private String HeadImg;

        public String getAccountName() {
            return AccountName;
        }

        public String getContact() {
            return Contact;
        }

        public String getPhone() {
            return Phone;
        }

        public String getSex() {
            return Sex;
        }

        public String getEmail() {
            return Email;
        }

        public String getDuty() {
            return Duty;
        }

        public String getRoleName() {
            return RoleName;
        }

        public String getRoleId() {
            return RoleId;
        }

        public String getHospital() {
            return Hospital;
        }

        public String getDepartmentId() {
            return DepartmentId;
        }

        public String getDepartments() {
            return Departments;
        }

        public String getOtherDepartment() {
            return OtherDepartment;
        }

        public String getHeadImg() {
            return HeadImg;
        }
    }
}
