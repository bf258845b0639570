/*
 * Sets up a source folder with a per-file replacement map and a key list, and a dest folder with
 * an editor.min.js template holding a null i18n assignment and a HOST token. It then runs
 * DelugeEditorJsGeneration.main with arguments in the order dest folder, source folder,
 * replacement file name and key file name. The US output replaces editor.min.js itself, and the CN
 * and JP outputs are written beside it with those suffixes, each with its own strings and host. A
 * key absent from the bundle must end the run with MissingResourceException.
 */
package com.zoho.deluge.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.MissingResourceException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DelugeEditorJsGenerationTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Call this once per test, because TemporaryFolder.newFolder with a fixed name throws if that
     * folder already exists.
     */
    private String[] folders(String keysJson) throws Exception {
        File source = temp.newFolder("source");
        File dest = temp.newFolder("dest");
        Files.writeString(new File(dest, "editor.min.js").toPath(),
                "DRE.Constants.Editor.i18n=null;var host=\"HOST\";");
        Files.writeString(new File(source, "replace.json").toPath(), "{\"editor.min.js\": {"
                + "\"US\": {\"HOST\": \"us.test\"}, \"CN\": {\"HOST\": \"cn.test\"}, \"JP\": {\"HOST\": \"jp.test\"}}}");
        Files.writeString(new File(source, "keys.json").toPath(), keysJson);
        return new String[] {dest.getPath(), source.getPath(), "replace.json", "keys.json"};
    }

    private String read(String[] args, String name) throws Exception {
        return Files.readString(new File(args[0], name).toPath());
    }

    @Test
    public void writesEachVersionWithItsStringsAndReplacements() throws Exception {
        String[] args = folders("[\"editor.save\", \"editor.run\"]");
        DelugeEditorJsGeneration.main(args);
        String us = read(args, "editor.min.js");
        String cn = read(args, "editor.min.js_CN");
        String jp = read(args, "editor.min.js_JP");
        assertTrue(us.startsWith("DRE.Constants.Editor.i18n = {") && us.contains("\"Run\"") && us.contains("us.test"));
        assertTrue(cn.contains("\"运行\"") && cn.contains("cn.test"));
        assertTrue(jp.contains("\"実行\"") && jp.contains("jp.test"));
        for (String js : new String[] {us, cn, jp}) {
            // The null i18n placeholder has to be replaced in every version, not only in the US
            // one.
            assertFalse(js.contains("i18n=null"));
        }
    }

    @Test(expected = MissingResourceException.class)
    public void keyMissingFromBundleFails() throws Exception {
        DelugeEditorJsGeneration.main(folders("[\"editor.save\", \"editor.nothing\"]"));
    }
}
