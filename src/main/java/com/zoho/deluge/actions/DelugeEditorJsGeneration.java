/*
 * Makes one copy of a JavaScript file for each version listed in a JSON map that runs from file
 * name to version to text replacements. For each version, the file is read from the destination
 * folder and its i18n placeholder is swapped for messages from that version's locale. Each
 * replacement is then applied, and the result is written under a name with a version suffix. main
 * loads the map and the array of message keys from the source folder and passes both to
 * generateJS.
 */
package com.zoho.deluge.actions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DelugeEditorJsGeneration {
    private static Logger logger = Logger.getLogger("DelugeEditorJsGeneration");

    public static void main(String[] args) throws Exception {
        // Mind the order: args[0] is the destination folder and args[1] is the source folder.
        String sourcePath = args[1]+"/";
        String destPath = args[0]+"/";
        String jsonName = args[2];
        String keysJsonName = args[3];
        
        String placeCSPJson = getFileContent(sourcePath + jsonName);
        JSONObject CSPJson = new JSONObject(placeCSPJson);
        JSONArray placeHolderJson = new JSONArray(getFileContent(sourcePath + keysJsonName));
        
        generateJS(CSPJson,sourcePath,destPath,placeHolderJson);
    }
    
    /**
     * Reads the whole file as UTF-8, and returns null instead of failing when the file does not
     * exist.
     */
    public static String getFileContent(String fileName) throws IOException {
        File indexFile = new File(fileName);
        String fileContent = null;
        if (indexFile.exists()) {
            try (FileInputStream fileStream = new FileInputStream(fileName)) {
                fileContent = IOUtils.toString(fileStream, "UTF-8");
            }
        }
        return fileContent;
    }

    public static void generateJS(JSONObject CSPJson, String sourcePath, String destPath, JSONArray placeHolderJson) throws Exception {
        Iterator jsonKeys = CSPJson.keys();
        while (jsonKeys.hasNext()) {
            String fileName = (String)jsonKeys.next();
            // The template is read from the destination folder, and a US version writes back to
            // this same file name.
            String oldFileData = getFileContent(destPath + fileName);
            JSONObject JSONValue = (JSONObject) CSPJson.get(fileName);
            Iterator values = JSONValue.keys();
            while (values.hasNext()) { //For different versions of the file
                // oldFileData never changes, so every version starts again from the file as first
                // read, not from the previous version's output.
                String versionName = (String)values.next();
                JSONObject replaceJson = (JSONObject) JSONValue.get(versionName);
                // The i18n marker is filled in before the other replacements, so their keys are
                // also matched inside the inserted message text.
                String finalJs = oldFileData.replace("DRE.Constants.Editor.i18n=null", i18nJsonforSetup(placeHolderJson,versionName));
                Iterator replaceKey = replaceJson.keys();
                while (replaceKey.hasNext()) {
                    String key = (String)replaceKey.next();
                    String value = (String)replaceJson.get(key);
                    // Keys are applied in the object's iteration order, so a later key can match
                    // text that an earlier value inserted.
                    finalJs = finalJs.replace(key, value);
                }
                writeToFile(destPath, getFileName(fileName,versionName), finalJs);
            }
        }
    }
    
    public static void writeToFile(String destPath, String fileName, String content) throws Exception {
        File file = new File(destPath + fileName);
        try (FileWriter fileWriter = new FileWriter(file, StandardCharsets.UTF_8)) {
            fileWriter.write(content);
        }
    }

    public static String i18nJsonforSetup(JSONArray arrayKeys, String country) throws Exception {
        // For example, version "CN" gives language "zh" and locale zh_CN; getString throws when a
        // listed key is missing from the bundle.
        String language = getLanguage(country);
        Locale locale = new Locale(language, country);
        ResourceBundle bundledResource = ResourceBundle.getBundle("MessageResources", locale);
        JSONObject jsonObject = new JSONObject();
        for (int i=0; i < arrayKeys.length(); i++) {
            String keyName = (String) arrayKeys.get(i);
            String keyValue = bundledResource.getString(keyName);
            jsonObject.put(keyName, keyValue);
        }
        return "DRE.Constants.Editor.i18n = " +jsonObject.toString();
    }

    public static String getLanguage(String countryName) {
        String languageName = "en";
        // The match ignores case, and any code other than cn or jp falls back to "en".
        String country = countryName.toLowerCase();
        switch (country) {
            case "cn": languageName = "zh";
                    break;
            case "jp": languageName = "ja";
                    break;
        }
        return languageName;
    }

    public static String getFileName(String fileName, String versionName) {
        String newVersion = "";
        String country = versionName.toLowerCase();
        switch (country) {
            case "us": newVersion = "";
                    break;
            default: newVersion = "_"+versionName;
                    break;
        }
        // Everything from the last dot onward is replaced: "editor.min.js" with version "IN"
        // becomes "editor.min.js_IN", while "US" gives "editor.min.js".
        return fileName.substring(0, fileName.lastIndexOf(".")) + ".js" + newVersion;
    }

}
