// Stand-in del framework com.alsalor.core (no publicado): excepcion con mensaje.
package com.alsalor.core.extras;

public class Ex extends Exception {

    public Ex(String message) {
        super(message);
    }
}
