// Stand-in for the host platform: how a task run ended.
package com.fr.schedule.feature.job.result;

public enum CalculationResult {
    SUCCESS, SKIP
}
