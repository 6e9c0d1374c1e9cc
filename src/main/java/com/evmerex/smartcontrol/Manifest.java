/*
 * Holds the custom permission name the app declares for push messages.
 */
package com.evmerex.smartcontrol;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.evmerex.smartcontrol.permission.JPUSH_MESSAGE";
  }
}
