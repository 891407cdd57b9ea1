// Stand-in del inicio de sesion entre sistemas de com.alsalor.sync (no publicado): no inicia sesion.
package com.alsalor.sync;

import com.alsalor.sync.entities.SyncSistem;
import com.sun.jersey.api.client.WebResource;

public class SyncClientSessionManagment {

    public static void setting(WebResource.Builder builder, SyncSistem local, SyncSistem sistem) {
    }

    public static void removeSession(SyncSistem sistem) {
    }
}
