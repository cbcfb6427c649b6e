// Stand-in for the host platform: ties a class to its plug-in's activator.
package com.fr.module.extension;

import com.fr.module.Activator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleRelevant {
    Class<? extends Activator> activator();
}
