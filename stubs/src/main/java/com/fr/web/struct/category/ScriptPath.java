// Stand-in for the host platform: a script resource path; nothing here serves it.
package com.fr.web.struct.category;

public class ScriptPath {
    public static ScriptPath build(String path) {
        return new ScriptPath();
    }
}
