package com.evmerex.smartcontrol.framework.uploadpictures;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

/**发布的响应类
 *
 */
public class PublishResponse extends BaseResponse{

}
