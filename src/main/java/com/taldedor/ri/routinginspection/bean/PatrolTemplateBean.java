/*
 * Holds a patrol template as a list of items, each with an id, a name, a type code, a required
 * flag and its options. The type code decides how options are used. Choice items mark picks
 * through each option's isCheck, while a text item keeps its answer in the first option, so a text
 * item needs at least one option to hold its input.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡查模板的检查项列表
 */
public class PatrolTemplateBean extends BaseBean {
    private List<PatrolTemplate> data;

    public List<PatrolTemplate> getData() {
        return data;
    }

    public void setData(List<PatrolTemplate> data) {
        this.data = data;
    }

    /**
     * 一个检查项: typeId "1" 单选, "2" 多选, "3" 文本; isNull "1" 表示必填
     */
    public static class PatrolTemplate implements Serializable {
        private String itemId;
        private String itemName;
        private String typeId;
        private String isNull;
        /**
         * Nothing in this class limits how many options have isCheck set to 1, so the
         * single-choice rule for typeId "1" has to be kept by whoever writes the values.
         */
        private List<Option> options;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getIsNull() {
            return isNull;
        }

        public void setIsNull(String isNull) {
            this.isNull = isNull;
        }

        public List<Option> getOptions() {
            return options;
        }

        public void setOptions(List<Option> options) {
            this.options = options;
        }
    }

    /**
     * 检查项的一个选项; isCheck 1 为已选, 0 为未选; 文本项的内容放在第一个选项的 content 中
     */
    public static class Option implements Serializable {
        private String optionId;
        private String content;
        /**
         * isCheck is a primitive int, so an option without a value starts unchecked at 0.
         */
        private int isCheck;

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }
    }
}
