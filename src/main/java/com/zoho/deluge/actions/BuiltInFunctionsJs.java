/*
 * Writes the complete built-in function list into a JavaScript file that assigns it to
 * DelugeBuiltInFunction.json, as JSON indented by three spaces. Before the list is built, the
 * second argument is stored in URLUtil.rebrand_URL.
 */
package com.zoho.deluge.actions;

import com.adventnet.workengine.util.URLUtil;
import com.zoho.deluge.function.DelugeFunctions;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;

public class BuiltInFunctionsJs {

    private static final Logger LOGGER = Logger.getLogger(BuiltInFunctionsJs.class.getName());

    public static void main (String args[]) {
        jsFileCreation("builtInFunctions.js", args);

    }

    public static void jsFileCreation(String jsName, String[] arg) {
        // arg[0] is joined to the file name with no separator, so it must end with one; any
        // failure is only logged, never thrown.
        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(arg[0] + jsName))) {
            URLUtil.rebrand_URL = arg[1];
            JSONArray builtInFunctions = DelugeFunctions.getCompleteFuncJson();
            bufferedWriter.write("DelugeBuiltInFunction.json = " + builtInFunctions.toString(3) + ";");
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Error while generating builtin js file", e);
        }

    }
}
