/*
 * Pairs what HttpRequestAsyncTask needs, holding both as given. The definition selects the URL
 * path, method and retries, and a null params map yields an empty parameter string.
 */
package com.evmerex.smartcontrol.framework.network;

import java.util.Map;

/**
 * 网络请求: 接口定义 (路径, 请求方式, 重试次数) 与参数
 */
public class Request {

    private ServerInterfaceDefinition serverInterfaceDefinition;
    private Map<String, String> params;

    public Request(ServerInterfaceDefinition serverInterfaceDefinition, Map<String, String> params) {
        this.serverInterfaceDefinition = serverInterfaceDefinition;
        this.params = params;
    }

    public ServerInterfaceDefinition getServerInterfaceDefinition() {
        return serverInterfaceDefinition;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
