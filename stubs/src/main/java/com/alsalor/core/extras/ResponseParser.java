// Stand-in del framework com.alsalor.core (no publicado).
package com.alsalor.core.extras;

import javax.ws.rs.core.Response;

public class ResponseParser {

    public static Response genOk(Object o) {
        return Response.ok(o).build();
    }
}
