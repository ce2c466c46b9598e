/*
 * Platform kinds used as keys in PlatformConfig; clipboard is the only one.
 */
package com.telleria.library_core.module;

public enum PlatformType {

    CLIPBOARD

}
