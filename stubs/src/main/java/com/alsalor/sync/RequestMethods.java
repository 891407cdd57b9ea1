// Stand-in del modulo com.alsalor.sync (no publicado).
package com.alsalor.sync;

public enum RequestMethods {
    GET,
    POST
}
