/*
 * Pairs a display name with an int id, both fixed by the constructor and readable through getters;
 * no setter can change them.
 */
package com.ralrevex.electricitylife.java.moudle.function;

import com.ralrevex.cgframe.base.BaseMoudle;

public class IvTvMoudle extends BaseMoudle {
    private String name;
    private int id;

    public IvTvMoudle(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
