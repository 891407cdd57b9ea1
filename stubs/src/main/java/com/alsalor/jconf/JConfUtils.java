// Stand-in de com.alsalor.jconf (no publicado): el objeto como JSON (JSON-B).
// La seleccion de campos que nombra jconf en la libreria real no se reconstruye: se ignora.
package com.alsalor.jconf;

import javax.json.bind.JsonbBuilder;

public class JConfUtils {

    public static String gen(Object o, String jconf) {
        return JsonbBuilder.create().toJson(o);
    }
}
