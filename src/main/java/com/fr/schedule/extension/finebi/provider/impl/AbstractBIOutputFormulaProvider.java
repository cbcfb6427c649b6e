package com.fr.schedule.extension.finebi.provider.impl;

import com.fr.schedule.base.provider.OutputFormulaProvider;
import com.fr.schedule.extension.finebi.job.BIType;

/**
 * Base of the BI formula providers. Their task type is BIType's value, so BIFormulaBox accepts
 * them.
 */
public abstract class AbstractBIOutputFormulaProvider<T, R> implements OutputFormulaProvider<T, R> {

    @Override
    public int taskType() {
        return BIType.TYPE_VALUE;
    }
}
