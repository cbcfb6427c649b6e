// Stand-in for the host platform: a locale resource path and its scope.
package com.fr.locale;

public class LocaleMarker {
    public final String path;
    public final LocaleScope scope;

    private LocaleMarker(String path, LocaleScope scope) {
        this.path = path;
        this.scope = scope;
    }

    public static LocaleMarker create(String path, LocaleScope scope) {
        return new LocaleMarker(path, scope);
    }
}
