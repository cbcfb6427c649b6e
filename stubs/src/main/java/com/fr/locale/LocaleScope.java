// Stand-in for the host platform: where a locale path is read.
package com.fr.locale;

public enum LocaleScope {
    SERVER, WEB
}
