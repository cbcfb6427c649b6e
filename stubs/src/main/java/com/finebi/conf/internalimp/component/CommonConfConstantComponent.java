// Stand-in for the host platform: the common configuration constants bundle.
package com.finebi.conf.internalimp.component;

import com.fr.web.struct.AssembleComponent;

public class CommonConfConstantComponent extends AssembleComponent {
    public static final CommonConfConstantComponent KEY = new CommonConfConstantComponent();
}
