// Stand-in for the speech SDK's config base (SDK not served): parameters kept as "key=value,key=value".
package com.sinovoice.hcicloudsdk.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseConfig {
    private final Map<String, String> mParams = new LinkedHashMap<>();

    /** Sets a parameter; a later value for the same key replaces the earlier one. */
    public void addParam(String key, String value) {
        mParams.put(key, value);
    }

    public String getStringConfig() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            sb.append(sb.length() == 0 ? "" : ",").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** Reads a config string back into its parameters. */
    public static Map<String, String> parse(String config) {
        Map<String, String> map = new LinkedHashMap<>();
        if (config != null) {
            for (String pair : config.split(",")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
                }
            }
        }
        return map;
    }
}
