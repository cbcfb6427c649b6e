// Stand-in for the host platform: a script resource path.
package com.fr.web.struct.category;

public class ScriptPath {
    public final String path;

    private ScriptPath(String path) {
        this.path = path;
    }

    public static ScriptPath build(String path) {
        return new ScriptPath(path);
    }
}
