/*
 * Subclasses turn a server's raw string into a typed response, and getParseResult wraps that parse
 * output in a DataHull.
 */
package com.evmerex.smartcontrol.framework.parser;

import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.response.DataHull;

public abstract class BaseParser<T extends BaseResponse> {

	/**
	 * 解析服务器返回结果
	 */
	public DataHull<T> getParseResult(String content){
		DataHull<T> hull = new DataHull<T>();
		hull.dataEntry = parse(content);
		return hull;
	}

	public abstract T parse(String content);
}
