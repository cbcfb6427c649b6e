// Stand-in for the host platform: the UI library bundle.
package com.fr.web.struct.impl;

import com.fr.web.struct.AssembleComponent;

public class FineUI extends AssembleComponent {
    public static final FineUI KEY = new FineUI();
}
