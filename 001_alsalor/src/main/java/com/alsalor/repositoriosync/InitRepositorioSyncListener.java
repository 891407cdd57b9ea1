/*
 * Calls InitRepositorioSync.init when the servlet context starts, rewrapping any exception as an
 * unchecked IllegalStateException so startup failures reach the container.
 */
package com.alsalor.repositoriosync;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

@WebListener
public class InitRepositorioSyncListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        try {
            InitRepositorioSync.init(sce);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
