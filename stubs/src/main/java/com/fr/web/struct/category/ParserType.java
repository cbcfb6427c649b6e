// Stand-in for the host platform: how a style is served.
package com.fr.web.struct.category;

public enum ParserType {
    DYNAMIC
}
