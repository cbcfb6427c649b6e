// Stand-in for the host platform: hands out node point ids, a new one per call.
package com.finebi.api.register;

import java.util.UUID;

public enum MasterNodePointRegisterFactory {
    INSTANCE;

    public String create() {
        return UUID.randomUUID().toString();
    }
}
