/*
 * Declares a deprecated, package-private final class with an empty body.
 */
package com.melletec.doulormod;

@Deprecated
final class Config {
}
