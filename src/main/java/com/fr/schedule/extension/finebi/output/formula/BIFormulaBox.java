/*
 * Holds the placeholder providers for BI tasks. KEY is the only instance, because the constructor
 * is private.
 */
package com.fr.schedule.extension.finebi.output.formula;

import com.fr.schedule.base.provider.OutputFormulaProvider;
import com.fr.schedule.base.provider.impl.ScheduleFormulaBox;
import com.fr.schedule.extension.finebi.job.BIType;

/**
 * 占位符注册盒子
 */
public class BIFormulaBox extends ScheduleFormulaBox {

    public static final BIFormulaBox KEY = new BIFormulaBox();

    private BIFormulaBox() {
    }

    public boolean acceptTaskType(OutputFormulaProvider provider) {
        // Accepts providers whose taskType is -1 or equals BIType.TYPE_VALUE; any other type is
        // rejected.
        return provider.taskType() == -1 || provider.taskType() == BIType.TYPE_VALUE;
    }

    public void registerInternal() {
        register(new BIEmailFormula());

        register(new BIMobileMsgFormula());
    }
}
