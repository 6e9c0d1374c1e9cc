/*
 * Null-safe emptiness checks: a null list counts as empty, and isNullList is the exact negation of
 * isNotNullList.
 */
package com.evmerex.smartcontrol.framework.tool;

import java.util.List;

public class ListUtils {

    public static boolean isNotNullList(List list){
        return !(list == null || list.isEmpty());
    }

    public static boolean isNullList(List list){
        return !isNotNullList(list);
    }
}
