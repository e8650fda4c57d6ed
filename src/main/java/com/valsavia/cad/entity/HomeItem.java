/*
 * Holds a type code with optional banner strings and HomePetItem rows; both getters avoid
 * returning null by substituting an empty list.
 */
package com.valsavia.cad.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeItem {
    List<String> banners;
    List<HomePetItem> pets;
    int type;

    public HomeItem(int type, List<String> banners, List<HomePetItem> pets) {
        this.type = type;
        this.banners = banners;
        this.pets = pets;
    }

    public int getType() {
        return type;
    }

    public List<String> getBanners() {
        // The substitute list is new on every call and not stored, so adding to it changes nothing
        // held here.
        return banners == null ? new ArrayList<>() : banners;
    }

    public List<HomePetItem> getPets() {
        return pets == null ? new ArrayList<>() : pets;
    }
}
