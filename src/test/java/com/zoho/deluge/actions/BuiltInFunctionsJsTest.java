/*
 * Runs BuiltInFunctionsJs.main with an output folder and a help URL, then reads
 * builtInFunctions.js back and checks that it assigns a JSON array in which every entry has a
 * helpLink under that URL. Two runs with different URLs in one JVM check that each run's links
 * follow its own URL rather than the first one. A second test checks that a nonexistent folder is
 * neither created nor written to.
 */
package com.zoho.deluge.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BuiltInFunctionsJsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void writesEveryFunctionWithLinksOnEachRunsUrl() throws Exception {
        String prefix = "DelugeBuiltInFunction.json = ";
        for (String url : new String[] {"https://help.one.test", "https://help.two.test"}) {
            File folder = temp.newFolder();
            BuiltInFunctionsJs.main(new String[] {folder.getPath() + File.separator, url});
            String js = Files.readString(new File(folder, "builtInFunctions.js").toPath());
            assertTrue(js.startsWith(prefix));
            assertTrue(js.endsWith(";"));
            // The file must be exactly the prefix, a JSON array and one trailing semicolon, so
            // removing both ends must leave text that parses as an array.
            JSONArray functions = new JSONArray(js.substring(prefix.length(), js.length() - 1));
            assertTrue(functions.length() > 1);
            for (int i = 0; i < functions.length(); i++) {
                assertTrue(functions.getJSONObject(i).getString("helpLink").startsWith(url + "/"));
            }
        }
    }

    @Test
    public void missingFolderWritesNothing() throws Exception {
        File missing = new File(temp.getRoot(), "missing");
        BuiltInFunctionsJs.main(new String[] {missing.getPath() + File.separator, "https://help.test"});
        assertFalse(missing.exists());
        // An empty listing of the temporary root shows that no file or folder was created anywhere
        // under it.
        assertEquals(0, temp.getRoot().list().length);
    }
}
