// Stand-in for the host platform: the BI constants bundle.
package com.fr.decision.webservice.start;

import com.fr.web.struct.AssembleComponent;

public class DecisionBIConstant extends AssembleComponent {
    public static final DecisionBIConstant KEY = new DecisionBIConstant();
}
