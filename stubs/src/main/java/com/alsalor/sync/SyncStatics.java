// Stand-in del modulo com.alsalor.sync (no publicado): hace la llamada a otro sistema.
package com.alsalor.sync;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

public class SyncStatics {

    public static ClientResponse callResource(WebResource.Builder builder, RequestMethods method) throws ExceptionSync {
        return callResource(builder, method, null);
    }

    public static ClientResponse callResource(WebResource.Builder builder, RequestMethods method, Object entity) throws ExceptionSync {
        ClientResponse res = builder.method(method.name(), ClientResponse.class, entity);
        if (res.getStatus() == 401) {
            throw new ExceptionSync(ExceptionSync.NOT_AUTENTICATED, "No autenticado");
        }
        return res;
    }
}
