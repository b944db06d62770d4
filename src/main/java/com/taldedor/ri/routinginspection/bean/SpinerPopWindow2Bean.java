/*
 * Holds one drop-down entry as a mutable text, a selection flag and an extra string, with no
 * parent class.
 */
package com.taldedor.ri.routinginspection.bean;

/**
 * 下拉选择框(SpinerPopWindow2)的一项: 显示文字、是否选中, temp 另存一个附带的值(如楼层 id)
 */
public class SpinerPopWindow2Bean {
    private String str;
    private boolean select;
    private String temp;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * temp is not set here and stays null until setTemp; a null str makes toString return null.
     */
    public SpinerPopWindow2Bean(String str, boolean select) {
        this.str = str;
        this.select = select;
    }

    /** 下拉列表显示的文字 */
    @Override
    public String toString() {
        return str;
    }
}
