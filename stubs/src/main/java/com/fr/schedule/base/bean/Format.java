// Stand-in for the host platform: one selected export format.
package com.fr.schedule.base.bean;

public class Format {
    private final int formatNum;

    public Format(int formatNum) {
        this.formatNum = formatNum;
    }

    public int getFormatNum() {
        return formatNum;
    }
}
