/*
 * Declares a deprecated, package-private final class with no members.
 */
package com.melletec.doulormod;

@Deprecated
final class UntameStickEvents {
}
