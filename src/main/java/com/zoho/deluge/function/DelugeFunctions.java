package com.zoho.deluge.function;

import com.adventnet.workengine.util.URLUtil;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DelugeFunctions {

    /**
     * Every built-in function in DelugeFunctions.json, each with a help link on the rebrand URL as
     * it stands at the call.
     */
    public static JSONArray getCompleteFuncJson() throws IOException {
        try (InputStream functionsStream = DelugeFunctions.class.getResourceAsStream("/DelugeFunctions.json")) {
            JSONArray functions = new JSONArray(IOUtils.toString(functionsStream, "UTF-8"));
            for (int i = 0; i < functions.length(); i++) {
                JSONObject function = functions.getJSONObject(i);
                function.put("helpLink", URLUtil.rebrand_URL + "/functions/" + function.getString("name"));
            }
            return functions;
        }
    }
}
