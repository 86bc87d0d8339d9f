/*
 * Pulls resultStatus, result_code and auth_code out of a raw result map once, in the constructor,
 * and exposes them through getters. Fields not found in the map stay null: with a null map, all
 * three stay null, and with no "result" entry, only resultStatus is set.
 */
package com.brarotia.zhilincommunity;

import java.util.Map;

/**
 * The map that Alipay's AuthTask returns: "resultStatus" and "result", whose text holds
 * key=value pairs joined by '&', among them result_code ("200" on success) and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pairs without '=' are skipped. A key that appears twice keeps its last value, and keys
        // other than result_code and auth_code are ignored.
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value may itself contain '='. For example,
            // auth_code=a=b gives the value a=b.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Strips one pair of surrounding quotes only when the flag is set: "abc" becomes abc.
            // A lone quote (length 1) is left unchanged.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
