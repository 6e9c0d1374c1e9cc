/*
 * Empty type with no fields or methods; only its class identifies it when an instance is passed
 * around.
 */
package com.evmerex.smartcontrol.javabean;

public class EventChangeAvatar {
}
