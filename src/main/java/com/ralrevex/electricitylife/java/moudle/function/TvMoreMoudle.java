/*
 * Holds a fixed name and an optional num. The one-argument constructor leaves num null until
 * setNum is called, while the two-argument constructor sets it at once.
 */
package com.ralrevex.electricitylife.java.moudle.function;

import com.ralrevex.cgframe.base.BaseMoudle;

public class TvMoreMoudle extends BaseMoudle {
    private String name;
    private String num;

    public TvMoreMoudle(String name) {
        this.name = name;
    }

    public TvMoreMoudle(String name, String num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
