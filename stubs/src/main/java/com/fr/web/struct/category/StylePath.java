// Stand-in for the host platform: a style resource path.
package com.fr.web.struct.category;

public class StylePath {
    public final String path;

    private StylePath(String path) {
        this.path = path;
    }

    public static StylePath build(String path, ParserType type) {
        return new StylePath(path);
    }
}
