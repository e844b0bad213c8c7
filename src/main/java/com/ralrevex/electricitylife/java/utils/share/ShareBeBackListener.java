/*
 * Callback carrying a ShareForApp platform, a share status and an int type.
 */
package com.ralrevex.electricitylife.java.utils.share;

public interface ShareBeBackListener {
    void beBack(ShareForApp.PlatformForShare platformForShare, ShareForApp.StatusForShare statusForShare, int type);
}
