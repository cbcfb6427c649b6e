// Stand-in for the host platform: stored warning rules, kept in memory.
package com.fr.decision.finebi.controller;

import com.fr.decision.finebi.data.report.ReportWarning;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportWarningController {
    private final Map<String, ReportWarning> warnings = new ConcurrentHashMap<>();

    public void add(ReportWarning warning) {
        warnings.put(warning.getWarningId(), warning);
    }

    public ReportWarning getById(String warningId) {
        return warnings.get(warningId);
    }

    public void remove(String warningId) {
        warnings.remove(warningId);
    }
}
