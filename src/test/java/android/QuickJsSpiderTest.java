package android;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class QuickJsSpiderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsScriptAndAnswersHomeAndSearch() throws Exception {
        write("lib.js", "export function vod(name) { return {vod_name: name}; }\n");
        File script = write("spider.js", "import {vod} from \"./lib.js\";\n"
                + "export default {\n"
                + "  home: function (filter) { return JSON.stringify({class: [{type_id: \"1\", type_name: \"Movies\"}], filter: filter}); },\n"
                + "  search: function (key, quick) { return Promise.resolve(JSON.stringify({list: [vod(key)], quick: quick})); }\n"
                + "};\n");

        QuickJsSpider spider = new QuickJsSpider("site", script.toURI().toString(), null);

        assertEquals("{\"class\":[{\"type_id\":\"1\",\"type_name\":\"Movies\"}],\"filter\":true}", spider.homeContent(true));
        assertEquals("{\"list\":[{\"vod_name\":\"hero\"}],\"quick\":false}", spider.searchContent("hero", false));
        spider.destroy();
    }

    private File write(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
