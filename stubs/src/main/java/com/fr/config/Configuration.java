// Stand-in for the host platform: a stored configuration.
package com.fr.config;

public abstract class Configuration {
}
