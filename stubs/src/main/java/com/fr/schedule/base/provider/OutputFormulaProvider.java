// Stand-in for the host platform: fills the placeholders of one kind of output action.
package com.fr.schedule.base.provider;

import java.util.List;
import java.util.Map;

public interface OutputFormulaProvider<T, R> {
    void dealWithFormulaParam(T output, R result, List<Map<String, Object>> params) throws Exception;

    String getActionClassName();

    int taskType();
}
