/*
 * Holds a cats string and a dogs string, and derives their pinyin spellings with
 * PinyinUtils.getAllPinYin, using an underscore as the separator.
 */
package com.valsavia.cad.entity;

import com.valsavia.cad.utils.PinyinUtils;

public class HomePetItem {
    String cats;
    String dogs;

    public HomePetItem(String cats, String dogs) {
        this.cats = cats;
        this.dogs = dogs;
    }

    public String getCats() {
        return cats;
    }

    public String getDogs() {
        return dogs;
    }

    public String getCatsPy() {
        return getPy(cats);
    }

    public String getDogsPy() {
        return getPy(dogs);
    }

    public static String getPy(String str) {
        return PinyinUtils.getAllPinYin(str, "_");
    }
}
