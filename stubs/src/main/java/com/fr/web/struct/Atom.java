// Stand-in for the host platform: a part of the web page resources.
package com.fr.web.struct;

public interface Atom {
}
