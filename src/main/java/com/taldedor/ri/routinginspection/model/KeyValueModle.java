/*
 * Holds one entry of a selectable list as a text key plus a display value; integer keys are turned
 * into text when the object is built, so callers read every key through getStrKey.
 */
package com.taldedor.ri.routinginspection.model;

/**
 * 列表选择弹窗(ListSelectPop)的一项: 键和显示的值; 整数键按字符串保存
 */
public class KeyValueModle {
    private String strKey;
    private String value;

    public String getStrKey() {
        return strKey;
    }

    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Delegates to the String constructor; for example, key 7 is stored as "7".
     */
    public KeyValueModle(int key, String value) {
        this(String.valueOf(key), value);
    }

    public KeyValueModle(String key, String value) {
        this.strKey = key;
        this.value = value;
    }
}
