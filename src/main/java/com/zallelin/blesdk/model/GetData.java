package com.zallelin.blesdk.model;

/**
 * History request: dataNum goes to byte 1 of the request (0 = first page, 2 = next page).
 */
public class GetData extends SendData {
    private int dataNum;

    public int getDataNum() {
        return dataNum;
    }
}
