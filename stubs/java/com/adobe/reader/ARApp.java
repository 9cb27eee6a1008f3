/*
 * Stand-in for the PDF library's application class, which is outside code that is not to be had
 * here. It only receives the application context through the graph's static injection.
 */
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp {

    @Inject
    static Context _context;
}
