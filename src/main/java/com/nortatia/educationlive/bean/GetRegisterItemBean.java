package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to cfgCategoryList: the items of one register picker (member type, card type, department,
 * duty, level).
 */
public class GetRegisterItemBean {
    /**
     * Data items have no toString of their own and print as class name and hash.
     */
    @Override
    public String toString() {
        return "GetRegisterItemBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                '}';
    }

    private boolean Result;
    private String Msg;
    private List<DataBean> Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One picker item; Check is the item's selection in the picker, kept on the client only.
     */
    public static class DataBean {
        /**
         * Id and ParentId are ints here, unlike the text ids of the other pickers, so the reply
         * must carry numbers.
         */
        private int Id;
        private String Name;
        private int ParentId;
        /**
         * Every item of a freshly parsed reply starts unchecked. Fetching a picker again drops the
         * earlier selection.
         */
        private boolean Check;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public boolean isCheck() {
            return Check;
        }

        public void setCheck(boolean Check) {
            this.Check = Check;
        }
    }
}
