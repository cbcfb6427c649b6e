// Stand-in for the host platform: the base of plain configurations.
package com.fr.config;

public abstract class DefaultConfiguration extends Configuration {
}
