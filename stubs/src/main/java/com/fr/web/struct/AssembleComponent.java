// Stand-in for the host platform: a bundle of scripts and styles.
package com.fr.web.struct;

import com.fr.web.struct.category.ScriptPath;
import com.fr.web.struct.category.StylePath;

public abstract class AssembleComponent implements Atom {
    public Atom[] refer() {
        return new Atom[0];
    }

    public ScriptPath script() {
        return null;
    }

    public StylePath style() {
        return null;
    }
}
