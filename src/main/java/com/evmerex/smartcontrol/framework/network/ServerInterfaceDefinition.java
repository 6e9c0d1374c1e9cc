/*
 * Names each server endpoint that RequestMaker can target. Every constant carries a path string, a
 * request method (POST unless given) and a retry count (1 unless given). RequestMaker passes one
 * constant into each Request, and that constant's getters expose the three values. Constants are
 * built with one of three constructors, and any value a constructor does not set keeps its field
 * default.
 */
package com.evmerex.smartcontrol.framework.network;

/**
 *
 * 服务器接口名
 */
public enum ServerInterfaceDefinition {

    // 获取验证码
    SysSetUp_SendCode("mobileCodeFront/sendCode"),

    // 切换语言
    SysSetUp_Language_Switch("userFront/language", RequestMethod.GET),

    // 获取语言支持
    SysSetUp_Language_Support("languageFront/findAll"),

    // 验证码验证
    SysSetUp_CheckCode("mobileCodeFront/checkMobileCode"),

    // 消息列表
    SysSetUp_MsgList("messageFront/findMessagePage"),

    // 统计消息数
    SysSetUp_MsgCount("messageFront/findMessageCount"),

    // 获取消息详情
    SysSetUp_MsgDetail("messageFront/findMessageDetail"),

    // 删除消息
    SysSetUp_MsgDel("messageFront/delete"),

    // 选购地点查询
    SysSetUp_Store("linkFront/findPage"),

    // 获取关于我们信息
    SysSetUp_AboutUs("aboutFront/findAll"),
    // 帮助
    SysSetUp_Help("useHelpFront/findPage"),
    // 意见反馈列表
    SysSetUp_FeedBack("feedbackFront/findPage"),
    // 意见反馈
    SysSetUp_FeedBack_Add("feedbackFront/add"),

    //注册
    UserControl_Register("userFront/register"),
    //登录
    UserControl_Login("auth/login"),

    //修改密码
    UserControl_ChangePsw("userFront/updatePasswd"),

    //修改个人信息
    UserControl_Modify_AccInfo("userFront/update"),

    //获取个人信息详情
    UserControl_AccInfo_Detail("userFront/detail"),

    //修改密码
    UserControl_ModifyPsw("userFront/updatePassByPasswd"),

    //退出
    UserControl_Quit_App("userFront/logout"),

    //外部账号信息
    UserControl_AccInfo_Extra("externalUserFront/getExternalAccount"),

    //外部账号注册同步
    UserControl_Sync_Register_Succ("externalUserFront/registerExternalAccount"),

    //上传头像
    UserControl_Upload_Avatar("userFront/uploadUserHead"),

    //轮播图列表
    HomePage_Banner("indexImgFront/findAll"),
    //设备类型列表
    Device_Type("deviceTypeFront/findAll", RequestMethod.GET),
    //设备型号列表
    Device_List("deviceModelFront/findAll"),

    //设备绑定
    Device_Bound("userDeviceFront/add"),
    //设备解绑
    Device_Del("userDeviceFront/delete"),
    //设备重命名
    Device_Rename("userDeviceFront/update"),

    //我的设备列表
    Device_List_Linked("userDeviceFront/findPage"),
    
    //获取清扫记录列表
    Device_Clean_Record("taskTrailFront/findCleanTask"),
    //获取清扫记录详情
    Device_Clean_Record_Detail("taskTrailFront/findCleanDetail"),
    //获取MODEL参数
    Device_Model_Detail("Device_Clean_Record_Detail"),

    //指令列表
    Link_obtainInstruct("deviceCommandFront/findPage"),

    //核实房间是否已被绑定
    Device_CheckRoomExist("roomFront/checkRoomExist", RequestMethod.GET),

    JELLYBEAN_RECORD("/YiYuanYunGou/user/mySugarBeanList.yyyg");

    /**
     * The endpoint path returned by getOpt. Every constant sets it through one of the
     * constructors.
     */
    private String opt;
    /**
     * POST is the default. Only SysSetUp_Language_Switch, Device_Type and Device_CheckRoomExist
     * override it with GET.
     */
    private RequestMethod requestMethod = RequestMethod.POST;
    /**
     * Each constant built with the one- or two-argument constructor keeps the value 1.
     */
    private int retryNumber = 1;

    /**
     * Sets only the path. The method stays POST and the retry count stays 1.
     */
    ServerInterfaceDefinition(String opt) {
        this.opt = opt;
    }

    ServerInterfaceDefinition(String opt, RequestMethod requestMethod) {
        this.opt = opt;
        this.requestMethod = requestMethod;
    }

    /**
     * The only constructor that changes retryNumber. It sets all three fields at once.
     */
    ServerInterfaceDefinition(String opt, RequestMethod requestMethod, int retryNumber) {
        this.opt = opt;
        this.requestMethod = requestMethod;
        this.retryNumber = retryNumber;
    }

    /**
     * Maps each choice to its upper-case HTTP method name.
     */
    public enum RequestMethod {
        POST("POST"), GET("GET");

        private String requestMethodName;

        RequestMethod(String requestMethodName) {
            this.requestMethodName = requestMethodName;
        }

        /**
         * Returns "POST" or "GET", matching the constant's name.
         */
        public String getRequestMethodName() {
            return requestMethodName;
        }
    }

    public String getOpt() {
        return opt;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public int getRetryNumber() {
        return retryNumber;
    }

}
