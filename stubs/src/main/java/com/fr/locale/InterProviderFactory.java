// Stand-in for the host platform: localized texts from the added server-scope paths.
package com.fr.locale;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterProviderFactory {
    public static final List<LocaleMarker> MARKERS = new CopyOnWriteArrayList<>();
    private static final InterProviderFactory PROVIDER = new InterProviderFactory();

    public static InterProviderFactory getProvider() {
        return PROVIDER;
    }

    /**
     * The key itself when no server-scope path holds it.
     */
    public String getLocText(String key) {
        for (LocaleMarker marker : MARKERS) {
            if (marker.scope != LocaleScope.SERVER) {
                continue;
            }
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(marker.path + ".properties")) {
                Properties texts = new Properties();
                if (in != null) {
                    texts.load(in);
                }
                if (texts.containsKey(key)) {
                    return texts.getProperty(key);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return key;
    }
}
