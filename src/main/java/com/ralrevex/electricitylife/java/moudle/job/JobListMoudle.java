/*
 * Holds a list of JobMoudle entries directly under data, with no wrapper bean per entry.
 */
package com.ralrevex.electricitylife.java.moudle.job;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class JobListMoudle extends BaseMoudle {
    private List<JobMoudle> data;

    public List<JobMoudle> getData() {
        return data;
    }
}
