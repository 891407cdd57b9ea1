// Stand-in del framework com.alsalor.core (no publicado): busca un EJB del modulo por JNDI.
package com.alsalor.core;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class CoreGlobal {

    public static Object injectEJB(Class<?> c) {
        try {
            return new InitialContext().lookup("java:module/" + c.getSimpleName());
        } catch (NamingException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
