/*
 * Permission name constants built from the application ID, so code can reference these strings
 * instead of repeating them.
 */
package com.zalleren.jchealth_aijiu;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.zalleren.jchealth_aijiu.permission.C2D_MESSAGE";

    public static final String MESSAGE="com.zalleren.jchealth_aijiu.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE="com.zalleren.jchealth_aijiu.permission.MIPUSH_RECEIVE";
  }
}
