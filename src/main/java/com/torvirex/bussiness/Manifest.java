/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.torvirex.bussiness;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.torvirex.bussiness.permission.JPUSH_MESSAGE";
  }
}
