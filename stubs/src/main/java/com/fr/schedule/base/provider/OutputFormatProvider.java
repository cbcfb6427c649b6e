// Stand-in for the host platform: writes a task's result in one export format.
package com.fr.schedule.base.provider;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface OutputFormatProvider<T> {
    int getFormat();

    String getFileSuffix();

    void flush(OutputStream outputStream, T result) throws Exception;

    void flushWithPram(OutputStream outputStream, T result, String workbookName, Map<String, Object> params) throws Exception;

    void flushWithParentPath(OutputStream outputStream, T result, String workbookName, List<String> parentPath) throws Exception;
}
