/*
 * Mutable template id and name plus a flag marking selection.
 */
package com.taldedor.ri.routinginspection.bean;

public class SelectTemplateBean {
    public String templateId;
    public String templateName;
    public boolean isSelect;
}
