// Stand-in for the host platform: a style resource path; nothing here serves it.
package com.fr.web.struct.category;

public class StylePath {
    public static StylePath build(String path, ParserType type) {
        return new StylePath();
    }
}
