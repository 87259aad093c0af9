package com.dalvivan.plusme.db.gen;

/**
 * The report sent for one feed item, keyed by the item's id; level is the reason.
 */
public class Report {
    private String id;
    private int haveReported;
    private int reportFlag;
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHaveReported() {
        return haveReported;
    }

    public void setHaveReported(int haveReported) {
        this.haveReported = haveReported;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    public void setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
