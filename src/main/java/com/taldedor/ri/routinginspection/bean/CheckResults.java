/*
 * Collects the answers for one inspection template, one CheckResult per check item, each with a
 * list of Option objects. The whole set is serialized, so these private field names become the
 * keys in the output.
 */
package com.taldedor.ri.routinginspection.bean;

import java.util.List;

/**
 * 检查结果：提交巡检模板时，每个检查项一个 CheckResult，转成 json 后交给后台。
 * 两个类都是非静态内部类（调用方用 re.new Option(...) 创建），Gson 序列化时不会写出外部类引用。
 */
public class CheckResults {

    /**
     * 一个检查项的结果：项编号、项类型（1 单选，2 多选，3 文本）及选中的选项
     */
    public class CheckResult {
        /**
         * No getters are declared, so serialization reaches these values through field reflection.
         */
        private String itemId;
        private String typeId;
        private List<Option> options;

        public CheckResult(String itemId, String typeId, List<Option> options) {
            this.itemId = itemId;
            this.typeId = typeId;
            this.options = options;
        }
    }

    /**
     * 一个选项：isCheck 为 1 表示选中；文本项的 content 为填写的内容
     */
    public class Option {
        private String optionId;
        private String content;
        private int isCheck;

        public Option(String optionId, String content, int isCheck) {
            this.optionId = optionId;
            this.content = content;
            this.isCheck = isCheck;
        }
    }
}
