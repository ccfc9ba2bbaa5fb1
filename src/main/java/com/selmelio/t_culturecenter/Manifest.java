package com.selmelio.t_culturecenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Generated at build time, so edit the manifest rather than this file. The permission name
   * starts with the application package.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selmelio.t_culturecenter.permission.JPUSH_MESSAGE";
  }
}
