// Stand-in for the host platform: called before start().
package com.fr.module.extension;

public interface Prepare {
    void prepare();
}
