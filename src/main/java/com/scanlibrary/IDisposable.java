/*
 * Declares one no-argument dispose method for implementing classes to provide.
 */
package com.scanlibrary;

public interface IDisposable {
    void dispose();
}
