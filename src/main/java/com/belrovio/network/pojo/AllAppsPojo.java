/*
 * Gson model for one promoted app, holding its name, package id, icon and showontop value, plus a
 * rating that the constructor draws at random.
 */
package com.belrovio.network.pojo;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.random.Random;

public final class AllAppsPojo {
    @SerializedName("name")
    public String name = "";
    @SerializedName("id")
    public String id = "";

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @SerializedName("icon")
    public String icon = "";
    public final double rating;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final double getRating() {
        return this.rating;
    }

    public final int getShowontop() {
        return showontop;
    }

    public final void setShowontop(int showontop) {
        this.showontop = showontop;
    }

    @SerializedName("showontop")
    public int showontop = 50;

    public AllAppsPojo() {
        // Random rating between 4.4 and 4.9, rounded up to one decimal
        double value = Random.Default.nextDouble(4.4D, 4.9D);
        BigDecimal decimal = new BigDecimal(String.valueOf(value));
        // String.valueOf keeps the printed decimal instead of the binary double. UP then rounds
        // any dropped digit away from zero, so 4.4137 becomes 4.5 and the result lies between 4.4
        // and 4.9.
        this.rating = decimal.setScale(1, RoundingMode.UP).doubleValue();
    }
}
