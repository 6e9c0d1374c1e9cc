/*
 * Holds one direction string, set in the constructor and only read back through getDirection
 * afterwards.
 */
package com.evmerex.smartcontrol.javabean;

/**
 * 方向指令
 */
public class EventDirecInstruct {

    private String direction;

    public EventDirecInstruct(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }
}
