/*
 * Declares a class with one nested binder class; neither has any fields or methods.
 */
package com.adobe.dps.sdk;

public class ViewerSdkService {

    public static class SdkBinder {
    }
}
