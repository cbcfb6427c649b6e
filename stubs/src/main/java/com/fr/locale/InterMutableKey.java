// Stand-in for the host platform: kinds of locale additions.
package com.fr.locale;

public enum InterMutableKey {
    Path
}
