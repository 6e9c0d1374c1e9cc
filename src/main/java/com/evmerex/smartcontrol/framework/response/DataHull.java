/*
 * Holds one parsed response of the given BaseResponse subtype in dataEntry.
 */
package com.evmerex.smartcontrol.framework.response;

/**
 * <p>服务器数据返回信息容器</p>
 */
public class DataHull<T extends BaseResponse>{
	public T dataEntry;
}
