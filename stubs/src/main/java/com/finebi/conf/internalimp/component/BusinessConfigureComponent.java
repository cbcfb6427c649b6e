// Stand-in for the host platform: the business configuration bundle.
package com.finebi.conf.internalimp.component;

import com.fr.web.struct.AssembleComponent;

public class BusinessConfigureComponent extends AssembleComponent {
    public static final BusinessConfigureComponent KEY = new BusinessConfigureComponent();
}
