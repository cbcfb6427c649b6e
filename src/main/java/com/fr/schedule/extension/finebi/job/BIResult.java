/*
 * Task result type for BI tasks, registered and removed under BIType.TYPE_VALUE (2). accessResult
 * has an empty body, so accessing a BI result writes nothing to the response.
 */
package com.fr.schedule.extension.finebi.job;

import com.fr.schedule.base.result.TaskResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BIResult extends TaskResult {

    private static final long serialVersionUID = 5216127841913596178L;

    @Override
    public int getValue() {
        return BIType.TYPE_VALUE;
    }

    @Override
    public void accessResult(HttpServletRequest req, HttpServletResponse resp, Map<String, Object> map) throws Exception {
    }

}
