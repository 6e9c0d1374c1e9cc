/*
 * Regex and equality checks for form input; each returns false when its first argument is null.
 */
package com.evmerex.smartcontrol.framework.tool;

/**
 * 表单校验
 */
public class VerifyCheck {

    /**
     * 手机号: 11位, 以1开头, 第二位3-9
     */
    public static boolean isMobilePhoneVerify(String phone) {
        // matches needs the whole string, so a twelfth digit or a leading "+" fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码: 6-16位字母或数字
     */
    public static boolean isPasswordVerify(String psw) {
        return psw != null && psw.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isPwdEqualsConfirmPwd(String psw, String confirmPsw) {
        // Exact and case-sensitive; a null confirmation gives false.
        return psw != null && psw.equals(confirmPsw);
    }
}
