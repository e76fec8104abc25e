/*
 * Builds an asset engine mounted at "/assets" whose assets come from configured factories: files
 * in a temporary folder, a classpath folder, a local HTTP server, and one entry naming a class
 * that does not exist. init still succeeds with that entry, and the other three still serve. Each
 * test reads assets through getAsset, checking the mime type chosen from the file extension and
 * the bytes returned, or null where no factory has the path.
 */
package org.dranotra.teaservlet.assets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AssetEngineTest {

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    private HttpServer mServer;
    private AssetEngine mEngine;

    @Before
    public void setUp() throws Exception {
        File dir = mTemp.newFolder("files");
        new File(dir, "img").mkdir();
        // The extension is upper-case, yet the test expects the "png" mime type, so the extension
        // lookup does not depend on case.
        Files.write(new File(dir, "img/logo.PNG").toPath(), new byte[] {1, 2, 3});
        // Written to the temp root, outside the served folder, so the "../" lookup below has a
        // real file it must not reach.
        Files.write(new File(mTemp.getRoot(), "secret.txt").toPath(), new byte[] {9});

        // Port 0 lets the system pick a free loopback port, read back when factory d is
        // configured.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/base/", exchange -> {
            byte[] body = "var x;".getBytes(StandardCharsets.UTF_8);
            // Only /base/app.js answers 200 with a body; any other path under /base/ gets 404,
            // where a length of -1 means no body is sent.
            boolean found = exchange.getRequestURI().getPath().equals("/base/app.js");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(body);
                }
            }
        });
        mServer.start();

        PropertyMap props = new PropertyMap();
        props.put("path", "/assets");
        props.put("factories.a.class", FileAssetFactory.class.getName());
        props.put("factories.a.init.path", dir.getPath());
        props.put("factories.b.class", "no.such.Factory");
        // "testassets" is looked up on the classpath; style.css comes from here, since the file
        // folder holds only img/logo.PNG and the server serves only app.js.
        props.put("factories.c.class", ClasspathAssetFactory.class.getName());
        props.put("factories.c.init.path", "testassets");
        props.put("factories.d.class", UrlAssetFactory.class.getName());
        // The handler shows that a request for "/assets/app.js" reaches this server as
        // "/base/app.js".
        props.put("factories.d.init.path",
                  "http://127.0.0.1:" + mServer.getAddress().getPort() + "/base");
        props.put("mimeTypes.png", "image/png");
        props.put("mimeTypes.css", "text/css");
        props.put("mimeTypes.js", "text/javascript");
        mEngine = new AssetEngine();
        mEngine.init(new Log("test", null), props);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for exchanges to finish.
        mServer.stop(0);
    }

    @Test
    public void servesAssetsFromEachFactoryWithMimeTypes() throws Exception {
        assertAsset("/assets/img/logo.PNG", "image/png", new byte[] {1, 2, 3});
        assertAsset("/assets/style.css", "text/css",
                    "body { color: red; }\n".getBytes(StandardCharsets.UTF_8));
        assertAsset("/assets/app.js", "text/javascript",
                    "var x;".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void missingAssetsGiveNull() {
        // No factory has none.css.
        assertNull(mEngine.getAsset("/assets/none.css"));
        // The path lies outside the "/assets" mount.
        assertNull(mEngine.getAsset("/other/style.css"));
        // A directory is not an asset.
        assertNull(mEngine.getAsset("/assets/img"));
        // Climbing out of the served folder gives null, even though secret.txt exists there.
        assertNull(mEngine.getAsset("/assets/../secret.txt"));
    }

    private void assertAsset(String path, String mimeType, byte[] bytes) throws Exception {
        Asset asset = mEngine.getAsset(path);
        // A null asset fails here with a NullPointerException rather than an assertion message.
        assertEquals(mimeType, asset.getMimeType());
        try (InputStream in = asset.getInputStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
