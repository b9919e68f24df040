/*
 * Holds one home-screen row as read from the "news" JSON: a type number and five strings, fixed
 * once built since nothing reassigns them.
 */
package com.gartafen.beaucation;

/**
 * One row of the home screen. typeNum picks the row's layout in homeView2Adapter, and the
 * itemDetail strings fill it.
 */
public class News {
    private int typeNum;
    private String itemDetail1;
    private String itemDetail2;
    private String itemDetail12;
    private String itemDetail13;
    private String itemDetail22;

    /**
     * Takes the values as given, with no checks; homeView2 passes "" for any string key its row
     * lacks and typeNum 0 when that key is missing.
     */
    public News(int typeNum, String itemDetail1, String itemDetail2, String itemDetail12, String itemDetail13, String itemDetail22) {
        this.typeNum = typeNum;
        this.itemDetail1 = itemDetail1;
        this.itemDetail2 = itemDetail2;
        this.itemDetail12 = itemDetail12;
        this.itemDetail13 = itemDetail13;
        this.itemDetail22 = itemDetail22;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public String getItemDetail1() {
        return itemDetail1;
    }

    public String getItemDetail2() {
        return itemDetail2;
    }

    public String getItemDetail12() {
        return itemDetail12;
    }

    public String getItemDetail13() {
        return itemDetail13;
    }

    public String getItemDetail22() {
        return itemDetail22;
    }
}
