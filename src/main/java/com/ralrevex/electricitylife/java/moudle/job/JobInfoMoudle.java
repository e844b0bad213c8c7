/*
 * Wraps one JobMoudle under data, the same shape as CompanyInfoMoudle but a separate type.
 */
package com.ralrevex.electricitylife.java.moudle.job;

import com.ralrevex.cgframe.base.BaseMoudle;

public class JobInfoMoudle extends BaseMoudle {
    private JobMoudle data;

    public JobMoudle getData() {
        return data;
    }
}
