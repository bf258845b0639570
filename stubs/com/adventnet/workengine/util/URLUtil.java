/*
 * Stand-in for the outside framework class URLUtil, which cannot be had here: only the member this
 * project uses, the rebrand URL that help links are built on.
 */
package com.adventnet.workengine.util;

public class URLUtil {
    public static String rebrand_URL;
}
