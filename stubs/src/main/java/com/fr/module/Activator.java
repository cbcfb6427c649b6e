// Stand-in for the host platform: the base of a plug-in's start class.
package com.fr.module;

import com.fr.locale.InterMutableKey;
import com.fr.locale.InterProviderFactory;
import com.fr.locale.LocaleMarker;

public abstract class Activator {
    public abstract void start();

    public abstract void stop();

    public void addMutable(InterMutableKey key, LocaleMarker marker) {
        InterProviderFactory.MARKERS.add(marker);
    }
}
