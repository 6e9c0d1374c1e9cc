/*
 * Plain holder of one cleaning record: start and end text plus the two result values, all kept as
 * strings with no parsing or checks.
 */
package com.evmerex.smartcontrol.javabean;

/**
 * 清扫记录, res1 面积, res2 范围
 */
public class CleanRecordBean {
    private String startDate;
    /**
     * Spelled endData, as are getEndData and setEndData; code that uses the end value goes through
     * these names.
     */
    private String endData;
    private String res1;
    private String res2;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndData() {
        return endData;
    }

    public void setEndData(String endData) {
        this.endData = endData;
    }

    public String getRes1() {
        return res1;
    }

    public void setRes1(String res1) {
        this.res1 = res1;
    }

    public String getRes2() {
        return res2;
    }

    public void setRes2(String res2) {
        this.res2 = res2;
    }
}
