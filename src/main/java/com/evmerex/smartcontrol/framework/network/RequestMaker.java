/*
 * Builds Request objects for the server API. Each builder method fills a new HashMap of string
 * parameters under fixed key names. It then pairs that map with one ServerInterfaceDefinition
 * constant, which supplies the endpoint path, the request method and the retry count. Callers get
 * the shared instance from getInstance and call one builder per call. The builders read no
 * instance state, so calls can come in any order and each Request gets its own map. Arguments are
 * stored exactly as given, including null and empty strings, and none are checked here.
 */
package com.evmerex.smartcontrol.framework.network;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.uploadpictures.FormFile;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求制造器，负责创建请求
 */
public class RequestMaker {

	/**
	 * Stays null until the first getInstance call creates the instance, and is never replaced
	 * after that.
	 */
	private static RequestMaker requestMaker = null;
	/**
	 * Read from the static RobotApplication.app once, when the single instance is built. A later
	 * change to that static is not seen here.
	 */
	private RobotApplication softApplication = null;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private RequestMaker() {
		softApplication = RobotApplication.app;
	}

	/**
	 * Creates the instance on the first call only. Every later call returns that same object.
	 */
	public static RequestMaker getInstance() {
		if (requestMaker == null) {
			requestMaker = new RequestMaker();
		}
		return requestMaker;
	}

	/**
	 * 获取验证码
	 * 
	 * @param telephone
	 * @param smsTemplateCode
	 */
	public Request getSysSetUp_SendCodeRequest(String telephone, String smsTemplateCode) {
		// Each builder makes a new map, so one Request's parameters can never appear in another.
		// The key strings, not the Java argument names, decide what each value is called in the
		// request.
		Map<String, String> paramsMap = new HashMap<String, String>();
		// HashMap accepts null values, so a null telephone is stored as a null-valued entry rather
		// than rejected or skipped.
		paramsMap.put("telephone", telephone);
		paramsMap.put("smsTemplateCode", smsTemplateCode);
		return new Request(ServerInterfaceDefinition.SysSetUp_SendCode, paramsMap);
	}

	/**
	 * 切换语言
	 * 
	 * @param langType
	 *            -- 语言类型
	 * @param userId
	 *            -- 当前登录用户id
	 */
	public Request getSysSetUp_Language_SwitchRequest(String langType, String userId) {
		// Targets SysSetUp_Language_Switch, one of the three constants declared with
		// RequestMethod.GET. Most builders here get the POST default.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("langType", langType);
		paramsMap.put("userId", userId);
		return new Request(ServerInterfaceDefinition.SysSetUp_Language_Switch, paramsMap);
	}

	/**
	 * 获取语言支持
	 */
	public Request getSysSetUp_Language_SupportRequest() {
		// Endpoints without parameters still receive an empty map, never null, so Request is
		// always given a map.
		Map<String, String> paramsMap = new HashMap<String, String>();
		return new Request(ServerInterfaceDefinition.SysSetUp_Language_Support, paramsMap);
	}

	/**
	 * 验证码验证
	 * 
	 * @param telephone
	 *            -- 电话号码
	 * @param mobileCode
	 *            -- 验证码
	 */
	public Request getSysSetUp_checkCodeRequest(String telephone, String mobileCode) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("telephone", telephone);
		paramsMap.put("mobileCode", mobileCode);
		return new Request(ServerInterfaceDefinition.SysSetUp_CheckCode, paramsMap);
	}

	/**
	 * 获取消息列表
	 * 
	 * @param pageNum
	 *            -- 当前页
	 * @param recId
	 *            -- 当前登录用户id
	 * @param status
	 *            -- 消息状态
	 * @param bsType
	 *            -- 消息类型
	 */
	public Request getSysSetUp_MsgListRequest(String pageNum, String recId, String status, String bsType) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The page number is stored under "page" here. The help, feedback list, linked device list
		// and clean record builders use "pageNum" for their page value.
		paramsMap.put("page", pageNum);
		paramsMap.put("recId", recId);
		paramsMap.put("status", status);
		paramsMap.put("bsType", bsType);
		return new Request(ServerInterfaceDefinition.SysSetUp_MsgList, paramsMap);
	}

	/**
	 * 统计消息数
	 * 
	 * @param recId
	 *            -- 当前登录用户id
	 * @param status
	 *            -- 消息状态
	 * @param bsType
	 *            -- 消息类型
	 */
	public Request getSysSetUp_MsgCountRequest(String recId, String status, String bsType) {
		// Uses the same recId, status and bsType keys as the message list builder, minus the page.
		// The same three arguments therefore build both a count and a page for one filter.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("recId", recId);
		paramsMap.put("status", status);
		paramsMap.put("bsType", bsType);
		return new Request(ServerInterfaceDefinition.SysSetUp_MsgCount, paramsMap);
	}

	/**
	 * 获取消息详情
	 * 
	 * @param messageId
	 *            -- 消息id
	 */
	public Request getSysSetUp_MsgDetailRequest(String messageId) {
		// The message is picked by its id alone, under the key "messageId".
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("messageId", messageId);
		return new Request(ServerInterfaceDefinition.SysSetUp_MsgDetail, paramsMap);
	}

	/**
	 * 删除消息
	 * 
	 * @param messageId
	 *            -- 消息id
	 */
	public Request getSysSetUp_MsgDelRequest(String messageId) {
		// Declared as HashMap rather than Map. The map that Request receives is built the same way
		// either way.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("messageId", messageId);
		return new Request(ServerInterfaceDefinition.SysSetUp_MsgDel, paramsMap);
	}

	/**
	 * 选购地点查询
	 * 
	 * @param key
	 *            -- 查询关键字
	 */
	public Request getSysSetUp_StoreRequest(String key) {
		// One free-text key is the only filter sent for the store search.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("key", key);
		return new Request(ServerInterfaceDefinition.SysSetUp_Store, paramsMap);
	}

	/**
	 * 获取关于我们信息
	 */
	public Request getSysSetUp_AboutUsRequest() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		return new Request(ServerInterfaceDefinition.SysSetUp_AboutUs, paramsMap);
	}

	/**
	 * 帮助
	 * 
	 * @param pageNum
	 * @param id
	 *            -- 行id
	 * @param content
	 *            -- 内容
	 * @param version
	 *            -- 版本
	 * @param language
	 *            -- 语言
	 */
	public Request getSysSetUp_HelpRequest(String pageNum, String id, String content, String version, String language) {
		// All five keys are put on every call. Any argument left null still appears as a
		// null-valued key, so the map always holds exactly five entries.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageNum", pageNum);
		paramsMap.put("id", id);
		paramsMap.put("content", content);
		paramsMap.put("version", version);
		paramsMap.put("language", language);
		return new Request(ServerInterfaceDefinition.SysSetUp_Help, paramsMap);
	}

	/**
	 * 意见反馈列表
	 * 
	 * @param pageNum
	 * @param userId
	 *            -- 当前登录用户id
	 * @param content
	 *            -- 反馈内容
	 */
	public Request getSysSetUp_FeedBackRequest(String pageNum, String userId, String content) {
		// The feedback list sends the content text together with the page and user id.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageNum", pageNum);
		paramsMap.put("userId", userId);
		paramsMap.put("content", content);
		return new Request(ServerInterfaceDefinition.SysSetUp_FeedBack, paramsMap);
	}

	/**
	 * 意见反馈
	 * 
	 * @param userId
	 *            -- 当前登录用户id
	 * @param content
	 *            -- 反馈内容
	 * @param phone
	 *            -- 电话
	 * @param qq
	 *            -- QQ
	 * @param feedbackContent
	 *            -- 反馈内容
	 */
	public Request getSysSetUp_FeedBack_AddRequest(String userId, String content, String phone, String qq, String feedbackContent) {
		// content and feedbackContent are separate keys, each filled from its own argument.
		// Passing text to only one leaves the other key holding whatever was given for it, such as
		// null.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userId);
		paramsMap.put("content", content);
		paramsMap.put("phone", phone);
		paramsMap.put("qq", qq);
		paramsMap.put("feedbackContent", feedbackContent);
		return new Request(ServerInterfaceDefinition.SysSetUp_FeedBack_Add, paramsMap);
	}

	/**
	 * 注册
	 * 
	 * @param telephone
	 *            -- 电话号码
	 * @param password
	 *            -- 密码
	 * @param mobileCode
	 *            -- 手机校验码
	 */
	public Request getUserControl_RegisterRequest(String telephone, String password, String mobileCode) {
		// Uses the same telephone and mobileCode keys as getSysSetUp_checkCodeRequest, plus the
		// password as given.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("telephone", telephone);
		paramsMap.put("password", password);
		paramsMap.put("mobileCode", mobileCode);
		return new Request(ServerInterfaceDefinition.UserControl_Register, paramsMap);
	}

	/**
	 * 登录
	 * 
	 * @param telephone
	 *            -- 电话号码
	 * @param password
	 *            -- 密码
	 */
	public Request getUserControl_LoginRequest(String telephone, String password) {
		// The login map holds only two entries: telephone and password.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("telephone", telephone);
		paramsMap.put("password", password);
		return new Request(ServerInterfaceDefinition.UserControl_Login, paramsMap);
	}

	/**
	 * 通过手机校验码修改密码
	 * 
	 * @param id
	 * @param password
	 *            -- 密码
	 * @param mobileCode
	 *            -- 手机校验码
	 * @param telephone
	 *            -- 电话号码
	 */
	public Request getUserControl_ChangePswRequest(String id, String password, String mobileCode, String telephone) {
		// Sends the phone and mobile code together with id and the new password. Compare
		// getUserControl_ModifyPswRequest, which sends the old password instead of a mobile code.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("id", id);
		paramsMap.put("password", password);
		paramsMap.put("mobileCode", mobileCode);
		paramsMap.put("telephone", telephone);
		return new Request(ServerInterfaceDefinition.UserControl_ChangePsw, paramsMap);
	}

	/**
	 * 修改个人信息，未提供的字段以空串提交
	 * 
	 * @param userId
	 * @param nickName
	 * @param sex
	 */
	public Request getUserControl_Modify_AccInfoRequest(String userId, String nickName, String sex, String email) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userId);
		// realName, birthday and address are always sent as empty strings. Every call
		// therefore carries all seven keys, whatever the user actually changed.
		paramsMap.put("realName", "");
		paramsMap.put("nickName", nickName);
		paramsMap.put("sex", sex);
		paramsMap.put("birthday", "");
		paramsMap.put("address", "");
		paramsMap.put("email", email);
		return new Request(ServerInterfaceDefinition.UserControl_Modify_AccInfo, paramsMap);
	}

	/**
	 * 获取个人信息详情
	 * 
	 * @param id
	 *            -- 用户id
	 */
	public Request getUserControl_AccInfo_DetailRequest(String id) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("id", id);
		return new Request(ServerInterfaceDefinition.UserControl_AccInfo_Detail, paramsMap);
	}

	/**
	 * 通过原密码修改密码
	 * 
	 * @param userId
	 * @param password
	 *            -- 原密码
	 * @param newPasswd
	 *            -- 新密码
	 */
	public Request getUserControl_ModifyPswRequest(String userId, String password, String newPasswd) {
		// The current password goes under "password" and the new one under "newPasswd". Swapping
		// the two arguments swaps what the request claims is old and new.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", userId);
		hashMap.put("password", password);
		hashMap.put("newPasswd", newPasswd);
		return new Request(ServerInterfaceDefinition.UserControl_ModifyPsw, hashMap);
	}

	public Request getUserControl_QuitAppRequest() {
		// Logout carries an empty map.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		return new Request(ServerInterfaceDefinition.UserControl_Quit_App, hashMap);
	}

	/**
	 * 外部账号信息
	 * 
	 * @param userid
	 */
	public Request getUserControl_AccInfo_ExtraRequest(String userid) {
		// The lowercase userid argument is stored under the key "userId".
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userid);
		return new Request(ServerInterfaceDefinition.UserControl_AccInfo_Extra, paramsMap);
	}

	/**
	 * 外部账号注册同步
	 * 
	 * @param userId
	 * @param id
	 */
	public Request getUserControl_Sync_RegistSuccRequest(String userId, String id) {
		// userId and id are two distinct entries. Passing the same value for both still yields two
		// keys.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userId);
		paramsMap.put("id", id);
		return new Request(ServerInterfaceDefinition.UserControl_Sync_Register_Succ, paramsMap);
	}

	public Request getUserControl_AccInfo_UploadAvatarRequest(String userId, FormFile img) {
		// Starts as null. If building the Request throws, the stack trace is printed and this null
		// is returned, so callers must handle a null result.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("userId", userId);
			request = new Request(ServerInterfaceDefinition.UserControl_Upload_Avatar, paramsMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 轮播图列表
	 */
	public Request getHomePage_BannerRequest() {
		// The banner list takes no parameters.
		Map<String, String> paramsMap = new HashMap<String, String>();
		return new Request(ServerInterfaceDefinition.HomePage_Banner, paramsMap);
	}

	/**
	 * 设备类型列表
	 */
	public Request getDevice_TypeRequest() {
		// Device_Type is declared with RequestMethod.GET.
		Map<String, String> paramsMap = new HashMap<String, String>();
		return new Request(ServerInterfaceDefinition.Device_Type, paramsMap);
	}

	/**
	 * 设备型号列表
	 * 
	 * @param deviceTypeId
	 *            -- 设备类型id
	 */
	public Request getDevice_ListRequest(String deviceTypeId) {
		// Narrows the model list to one type through the single deviceTypeId key.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("deviceTypeId", deviceTypeId);
		return new Request(ServerInterfaceDefinition.Device_List, paramsMap);
	}

	/**
	 * 设备绑定
	 * 
	 * @param deviceId
	 *            -- 设备uid
	 * @param modelId
	 *            -- 型号id
	 * @param userId
	 *            -- 当前登录用户id
	 * @param modelCode
	 *            -- 设备模型编码
	 * @param devicepw
	 *            -- 设备密钥
	 * @param name
	 *            -- 名称
	 */
	public Request getDevice_BoundRequest(String deviceId, String modelId, String userId, String modelCode, String devicepw, String name) {
		// Six entries are stored, the devicepw value among them exactly as given.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("deviceId", deviceId);
		paramsMap.put("modelId", modelId);
		paramsMap.put("userId", userId);
		paramsMap.put("modelCode", modelCode);
		paramsMap.put("devicepw", devicepw);
		paramsMap.put("name", name);
		return new Request(ServerInterfaceDefinition.Device_Bound, paramsMap);
	}

	/**
	 * NVR设备绑定
	 * 
	 * @param deviceId
	 *            -- 设备uid
	 * @param modelId
	 *            -- 型号id
	 * @param userId
	 *            -- 当前登录用户id
	 * @param modelCode
	 *            -- 设备模型编码
	 * @param devicepw
	 *            -- 设备密钥
	 * @param name
	 *            -- 名称
	 * @param res3
	 * @param res4
	 */
	public Request getNVRDevice_BoundRequest(String deviceId, String modelId, String userId, String modelCode, String devicepw, String name,
			String res3, String res4) {
		// Targets the same Device_Bound constant as getDevice_BoundRequest. The two binding
		// requests differ only in the extra res3 and res4 entries stored here.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("deviceId", deviceId);
		paramsMap.put("modelId", modelId);
		paramsMap.put("userId", userId);
		paramsMap.put("modelCode", modelCode);
		paramsMap.put("devicepw", devicepw);
		paramsMap.put("name", name);
		paramsMap.put("res3", res3);
		paramsMap.put("res4", res4);
		return new Request(ServerInterfaceDefinition.Device_Bound, paramsMap);
	}

	/**
	 * 设备解绑
	 * 
	 * @param id
	 *            -- 行id
	 */
	public Request getDevice_DelRequest(String id) {
		// Unbinding picks the row by "id" alone, with no user id in the map.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("id", id);
		return new Request(ServerInterfaceDefinition.Device_Del, paramsMap);
	}

	/**
	 * 设备重命名
	 * 
	 * @param id
	 * @param name
	 *            -- 名称
	 * @param uid
	 */
	public Request getDevice_RenameRequest(String id, String name, String uid) {
		// The row id, the new name and uid travel together. A null name is stored as a null-valued
		// entry.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("id", id);
		paramsMap.put("name", name);
		paramsMap.put("uid", uid);
		return new Request(ServerInterfaceDefinition.Device_Rename, paramsMap);
	}

	/**
	 * 我的设备列表
	 * 
	 * @param pageNum
	 * @param userId
	 *            -- 当前登录用户id
	 */
	public Request getDevice_List_LinkedRequest(String pageNum, String userId) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageNum", pageNum);
		paramsMap.put("userId", userId);
		return new Request(ServerInterfaceDefinition.Device_List_Linked, paramsMap);
	}

	/**
	 * 获取清扫记录列表
	 * 
	 * @param pageNum
	 *            -- pageNum
	 * @param deviceId
	 *            -- 设备deviceId
	 * @param taskType
	 *            -- 任务类型
	 */
	public Request getDevice_CleanRecordRequest(String pageNum, String deviceId, String taskType) {
		// Three filters are sent: page, device and task type.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageNum", pageNum);
		paramsMap.put("deviceId", deviceId);
		paramsMap.put("taskType", taskType);
		return new Request(ServerInterfaceDefinition.Device_Clean_Record, paramsMap);
	}

	/**
	 * 获取清扫记录详情
	 * 
	 * @param taskId
	 */
	public Request getDevice_Clean_RecordDeatilRequest(String taskId) {
		// A single clean task is selected by "taskId".
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("taskId", taskId);
		return new Request(ServerInterfaceDefinition.Device_Clean_Record_Detail, paramsMap);
	}

	/**
	 * 获取MODEL参数
	 * 
	 * @param id
	 */
	public Request getDevice_ModelDetailRequest(String id) {
		// Sends the id under "id" with the Device_Model_Detail constant.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("id", id);
		return new Request(ServerInterfaceDefinition.Device_Model_Detail, paramsMap);
	}

	/**
	 * 指令列表
	 * 
	 * @param deviceModelId
	 */
	public Request getLink_InstructListRequest(String deviceModelId) {
		// The instruction list is filtered only by "deviceModelId".
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("deviceModelId", deviceModelId);
		return new Request(ServerInterfaceDefinition.Link_obtainInstruct, paramsMap);
	}

	/**
	 * 核实房间是否被绑定
	 * 
	 * @param deviceId
	 * @param userId
	 */
	public Request getDevice_BooleanRequest(String deviceId, String userId) {
		// The userId argument is stored under "uid", not "userId". The target,
		// Device_CheckRoomExist, is declared with RequestMethod.GET.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("deviceId", deviceId);
		paramsMap.put("uid", userId);
		return new Request(ServerInterfaceDefinition.Device_CheckRoomExist, paramsMap);
	}

}
