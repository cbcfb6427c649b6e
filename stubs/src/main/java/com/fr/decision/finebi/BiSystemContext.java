// Stand-in for the host platform: the BI system's controllers; only the warning controller here.
package com.fr.decision.finebi;

import com.fr.decision.finebi.controller.ReportWarningController;

public class BiSystemContext {
    private static final BiSystemContext INSTANCE = new BiSystemContext();
    private final ReportWarningController warningController = new ReportWarningController();

    public static BiSystemContext getInstance() {
        return INSTANCE;
    }

    public <T> T unWrap(Class<T> type) {
        return type.cast(warningController);
    }
}
