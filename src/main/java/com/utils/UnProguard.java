package com.utils;

/**
 * Marks classes whose members are read by reflection (JSON beans) and must keep their names.
 */
public interface UnProguard {
}
