/*
 * Holds the values of one registration form as plain text, with one private String field per entry
 * and a public getter and setter for each. Nothing is computed, checked or converted: a setter
 * stores its argument as given and the matching getter returns it. A field therefore reads null
 * until its setter has run, and callers may set and read the fields in any order.
 */
package com.nortatia.educationlive.bean;

/*************************    注册     *****************************/
public class RegistJsonBean {
    /**
     * All nineteen fields are String, including those ending in Id or Ids, so identifiers and
     * other values are kept as whatever text the caller supplies, with no parsing, trimming or
     * range check.
     */
    private String OtherDuty;
    private String IdCardCategoryId;
    private String OtherDepartment;
    private String StudentLevel;
    private String DepartmentId;
    /**
     * Although the name is plural, this is one String, not a collection, and the class neither
     * splits nor joins it.
     */
    private String StudentRoleTypeIds;
    private String Name;
    private String Sex;
    private String Brith;
    private String Email;
    private String IdCardNumber;
    private String StudentNumber;
    private String MobilePhone;
    private String Hospital;
    private String HospitalRankId;
    /**
     * Departments is a field of its own beside DepartmentId and OtherDepartment; each is set and
     * read separately, and setting one never changes another.
     */
    private String Departments;
    private String RolesId;
    private String DutyId;
    private String ClassId;

    public String getOtherDuty() {
        return OtherDuty;
    }

    /**
     * Fields start with a capital letter and parameters with a lower-case one, so the bare
     * assignment reaches the field without this.; a parameter spelled exactly like its field would
     * instead assign to itself and leave the field unchanged.
     */
    public void setOtherDuty(String otherDuty) {
        OtherDuty = otherDuty;
    }

    public String getIdCardCategoryId() {
        return IdCardCategoryId;
    }

    public void setIdCardCategoryId(String idCardCategoryId) {
        IdCardCategoryId = idCardCategoryId;
    }

    public String getOtherDepartment() {
        return OtherDepartment;
    }

    public void setOtherDepartment(String otherDepartment) {
        OtherDepartment = otherDepartment;
    }

    public String getStudentLevel() {
        return StudentLevel;
    }

    public void setStudentLevel(String studentLevel) {
        StudentLevel = studentLevel;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getStudentRoleTypeIds() {
        return StudentRoleTypeIds;
    }

    public void setStudentRoleTypeIds(String studentRoleTypeIds) {
        StudentRoleTypeIds = studentRoleTypeIds;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    /**
     * The accessors keep the field's spelling Brith, so code reading or writing this value must
     * use getBrith and setBrith.
     */
    public String getBrith() {
        return Brith;
    }

    public void setBrith(String brith) {
        Brith = brith;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getIdCardNumber() {
        return IdCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        IdCardNumber = idCardNumber;
    }

    public String getStudentNumber() {
        return StudentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        StudentNumber = studentNumber;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getHospital() {
        return Hospital;
    }

    public void setHospital(String hospital) {
        Hospital = hospital;
    }

    public String getHospitalRankId() {
        return HospitalRankId;
    }

    public void setHospitalRankId(String hospitalRankId) {
        HospitalRankId = hospitalRankId;
    }

    public String getDepartments() {
        return Departments;
    }

    public void setDepartments(String departments) {
        Departments = departments;
    }

    public String getRolesId() {
        return RolesId;
    }

    public void setRolesId(String rolesId) {
        RolesId = rolesId;
    }

    public String getDutyId() {
        return DutyId;
    }

    public void setDutyId(String dutyId) {
        DutyId = dutyId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }
}
