/*
 * Describes the BI schedule front-end bundle as a singleton asset component. It has one minified
 * script and one stylesheet, and declares the three components it refers to as its dependencies.
 */
package com.fr.schedule.extension.finebi;

import com.finebi.conf.internalimp.component.CommonConfConstantComponent;
import com.fr.decision.webservice.start.DecisionBIConstant;
import com.fr.web.struct.AssembleComponent;
import com.fr.web.struct.Atom;
import com.fr.web.struct.category.ParserType;
import com.fr.web.struct.category.ScriptPath;
import com.fr.web.struct.category.StylePath;
import com.fr.web.struct.impl.FineUI;

public class ScheduleBIComponent extends AssembleComponent {

    /**
     * The single instance is itself the key that ScheduleActivator registers and removes; the
     * private constructor keeps it the only one.
     */
    public static final ScheduleBIComponent KEY = new ScheduleBIComponent();

    private ScheduleBIComponent() {
    }

    @Override
    public Atom[] refer() {
        return new Atom[] {
                FineUI.KEY,
                DecisionBIConstant.KEY,
                CommonConfConstantComponent.KEY
        };
    }

    @Override
    public ScriptPath script() {
        return ScriptPath.build("/com/fr/decision/web/resources/dist/schedule.bi.min.js");
    }

    @Override
    public StylePath style() {
        // Only the stylesheet is given a parser type (DYNAMIC); the script is given by path alone.
        return StylePath.build("/com/fr/decision/web/resources/dist/schedule.bi.min.css", ParserType.DYNAMIC);
    }
}
