// Stand-in for the host platform: one output action of a task.
package com.fr.schedule.base.bean.output;

public abstract class BaseOutputAction {
    public String getActionName() {
        return getClass().getName();
    }
}
