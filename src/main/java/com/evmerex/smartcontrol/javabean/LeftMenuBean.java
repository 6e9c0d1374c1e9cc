/*
 * Describes one entry of a left-side menu: a text resource ID, normal and selected icon resource
 * IDs, a checked flag, and a display type that the constructor derives from which IDs are
 * non-zero. The shorter constructors chain into the four-argument one.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.tool.LogUtil;

public class LeftMenuBean {

    public static final int TYPE_NORMAL = 0;   // 正常带图标
    public static final int TYPE_NO_ICON = 1;   // 无图标,显示名称
    public static final int TYPE_SEPARATOR = 2;   // 分割线
    /**
     * Zero stands for "no resource" in every ID field; the shorter constructors pass it for the
     * arguments they omit.
     */
    private static final int NO_RESOURCE = 0;

    private int nameID;   // 语言包ID
    private int icon;   // 图标资源ID
    private int iconSelec;   // 点击图标资源ID
    private int type;   // 类型
    private boolean isCheck;   // 是否选中


    public LeftMenuBean() {
        this(NO_RESOURCE);
    }

    public LeftMenuBean(int nameID) {
        this(nameID, NO_RESOURCE);
    }

    public LeftMenuBean(int nameID, int icon) {
        this(nameID, icon, NO_RESOURCE);
    }

    public LeftMenuBean(int nameID, int icon, int iconSelec) {
        this(nameID, icon, iconSelec, false);
    }

    public LeftMenuBean(int nameID, int icon, int iconSelec, boolean isCheck) {
        this.nameID = nameID;
        this.icon = icon;
        this.iconSelec = iconSelec;
        this.isCheck = isCheck;

        // Type rule: name plus both icons gives TYPE_NORMAL; name with either icon missing gives
        // TYPE_NO_ICON; no name gives TYPE_SEPARATOR whatever the icons. Example: (name, icon, 0)
        // is TYPE_NO_ICON, and the no-argument constructor yields TYPE_SEPARATOR.
        if ((nameID != NO_RESOURCE) && (icon != NO_RESOURCE) && (iconSelec != NO_RESOURCE)) {
            this.type = TYPE_NORMAL;
        } else if ((nameID != NO_RESOURCE) && (icon == NO_RESOURCE || iconSelec == NO_RESOURCE)) {
            this.type = TYPE_NO_ICON;
        } else {
            this.type = TYPE_SEPARATOR;
        }

        LogUtil.log("type:" + type);
    }

    public int getType() {
        return type;
    }

    /**
     * Overrides the derived type directly; later name or icon changes through the setters do not
     * recompute it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getNameID() {
        return nameID;
    }

    public void setNameID(int nameID) {
        this.nameID = nameID;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getIconSelec() {
        return iconSelec;
    }

    public void setIconSelec(int iconSelec) {
        this.iconSelec = iconSelec;
    }
}
