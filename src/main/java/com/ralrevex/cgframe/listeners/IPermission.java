/*
 * Receives a permission request's outcome: onGranted, or onDenied with the list of denied
 * permissions.
 */
package com.ralrevex.cgframe.listeners;

import java.util.List;

public interface IPermission {
    void onGranted();
    void onDenied(List<String> deniedList);
}
