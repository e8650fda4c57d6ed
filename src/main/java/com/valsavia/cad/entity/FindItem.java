/*
 * Pairs an int type with an optional string list; the one-argument constructor leaves the list
 * null, so getPet can return null.
 */
package com.valsavia.cad.entity;

import java.util.ArrayList;

public class FindItem {
    int type;
    ArrayList<String> pet;

    public FindItem(int type, ArrayList<String> pet) {
        this.type = type;
        this.pet = pet;
    }

    public FindItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getPet() {
        return pet;
    }
}
