package com.raltenia.ycsuperclip.Enity;

/**
 * The two actions chosen on the main screen, as positions in Custom_Enums.Function: record1 for
 * the rectangle capture, record2 for the full-screen capture. Saved with Gson under "datas".
 */
public class RecordData {
    private int record1;
    private int record2;

    public int getRecord1() {
        return record1;
    }

    public void setRecord1(int record1) {
        this.record1 = record1;
    }

    public int getRecord2() {
        return record2;
    }

    public void setRecord2(int record2) {
        this.record2 = record2;
    }
}
