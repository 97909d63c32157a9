/*
 * Single-method callback through which a chosen integer index is reported.
 */
package com.syrelio.sudarefill.listeners;

public interface IndexSelectionListener {
    void onIndexSelected(int index);
}
