// Stand-in for the host platform: writes a file under the workspace folder.
package com.fr.workspace.resource;

import com.fr.io.utils.ResourceIOUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class WorkResourceOutputStream extends FileOutputStream {
    public WorkResourceOutputStream(String path) throws FileNotFoundException {
        super(ResourceIOUtils.file(path));
    }
}
