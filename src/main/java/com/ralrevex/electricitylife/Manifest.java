/*
 * Holds the custom permission name used for JPush messages as a string constant.
 */
package com.ralrevex.electricitylife;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义权限
     */
    public static final String JPUSH_MESSAGE="com.ralrevex.electricitylife.permission.JPUSH_MESSAGE";
  }
}
