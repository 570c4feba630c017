/*
 * Empty completion hook whose onDone does nothing unless a subclass overrides it.
 */
package com.prisario.appwall.anim;

public class Callback {
    public void onDone() {
    }
}
