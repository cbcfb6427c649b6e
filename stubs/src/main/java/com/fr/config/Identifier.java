// Stand-in for the host platform: names a configuration entry.
package com.fr.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Identifier {
    String value();
}
