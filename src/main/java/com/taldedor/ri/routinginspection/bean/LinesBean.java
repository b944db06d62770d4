/*
 * Holds a public list of Line entries, each describing a line by id, name, states, a breaker flag
 * and a breaker number.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class LinesBean extends BaseBean {

    public List<Line> data;

    public class Line {

        /**
         * Sets three fields only, so lineNumName stays null and lineState and isExistBreaker stay
         * 0; being inner, Line is built as lines.new Line(...).
         */
        public Line(String lineNumId,int airSwitchState, int breakerNumber) {
            this.lineNumId = lineNumId;
            this.airSwitchState = airSwitchState;
            this.breakerNumber = breakerNumber;
        }

        public String lineNumId;
        public String lineNumName;
        public int airSwitchState;
        public int lineState;
        public int isExistBreaker;

        public int breakerNumber;
    }
}
