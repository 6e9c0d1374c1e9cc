/*
 * Concrete BaseResponse with no fields of its own beyond the inherited ones.
 */
package com.evmerex.smartcontrol.framework.response;

public class SubBaseResponse extends BaseResponse {

	@Override
	public String toString() {
		return "SubBaseResponse []";
	}
}
