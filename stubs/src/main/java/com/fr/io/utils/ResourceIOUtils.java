// Stand-in for the host platform: files under the workspace folder (system property "workspace").
package com.fr.io.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceIOUtils {
    /**
     * The workspace file for a path, with its parent folders created.
     */
    public static File file(String path) {
        File file = new File(System.getProperty("workspace", "."), path);
        file.getParentFile().mkdirs();
        return file;
    }

    public static boolean exist(String path) {
        return file(path).exists();
    }

    public static InputStream read(String path) throws IOException {
        return new FileInputStream(file(path));
    }
}
